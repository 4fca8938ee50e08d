/*
 * Base for serializable models whose defaults come from DefaultValue annotations, applied in the
 * constructor. Its static BindingAdapter methods supply layout attributes: url, res and avatar_url
 * load images with Glide and fall back to a placeholder drawable, and content sets text parsed
 * from HTML.
 */
package com.sh.tjtour.base;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.sh.tjtour.R;
import com.sh.tjtour.annotation.DefaultValueInject;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    public BaseModel(){
        // Runs before the subclass's own field initializers, which can replace the injected
        // values.
        DefaultValueInject.injectValue(this);
    }

    /**
     * 加载图片, 当图片地址为null时，自动加载默认图片.
     */
    @BindingAdapter(value = {"url"})
    public static void loadImage(ImageView view, String url) {
        // Null and the empty string both show the placeholder instead of calling Glide.
        if (url == null || url.equals("")) {
            view.setImageResource(R.drawable.ic_no_image_1);
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }
    /**
     * 加载图片, 当图片地址为null时，自动加载默认图片.
     */
    @BindingAdapter(value = {"res"})
    public static void loadImage(ImageView view, int res) {
        // A resource id of 0 counts as no image, e.g. res = 0 shows ic_no_image_1.
        if (res == 0) {
            view.setImageResource(R.drawable.ic_no_image_1);
        } else {
            Glide.with(view.getContext()).load(res).into(view);
        }
    }

    @BindingAdapter(value = {"avatar_url"})
    public static void loadAvatarImage(ImageView view, String url) {
        if (url == null || url.equals("")) {
            // Uses the avatar drawable as its placeholder, unlike the two image adapters above.
            view.setImageResource(R.drawable.ic_avatar);
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }
    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"content"})
    public static void loadText(TextView textView, String content) {
        // Null or empty content leaves the view's current text unchanged, so a reused TextView
        // keeps whatever it last showed.
        if (content != null&&!content.equals("")) {
            Spanned value = Html.fromHtml(content);
            textView.setText(value);
        }
    }
}
