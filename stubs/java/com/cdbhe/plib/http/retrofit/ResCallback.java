// Stand-in for the maker's library com.cdbhe.plib (not served by any registry): only the members tjtour calls.
package com.cdbhe.plib.http.retrofit;

public abstract class ResCallback<T> {

    public abstract void onResponse(T result);

    public abstract void onError(Throwable e);
}
