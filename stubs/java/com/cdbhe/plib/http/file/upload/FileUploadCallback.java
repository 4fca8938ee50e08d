// Stand-in for the maker's library com.cdbhe.plib (not served by any registry): only the members tjtour calls.
package com.cdbhe.plib.http.file.upload;

public abstract class FileUploadCallback<T> {

    public abstract void onProgress(long progress, long total);

    public abstract void onUpLoadSuccess(T response);

    public abstract void onUpLoadFail(Throwable e);
}
