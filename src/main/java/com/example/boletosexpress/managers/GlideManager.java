package com.example.boletosexpress.managers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.boletosexpress.R;
import com.example.boletosexpress.retrofit.APIConfig;

public class GlideManager {

    /**
     * Loads url into imageView, showing the comingsoon drawable if loading fails.
     */
    public static void setGlideImage(Context context, String url, ImageView imageView) {
        // Relative image paths are resolved against the API base path
        if (!TextUtils.isEmpty(url)) {
            // Any url that does not start with BASE_URL, even one on another host, is treated as
            // relative, so "img/a.png" becomes BASE_URL + "newsite/api/public/img/a.png".
            if (!url.startsWith(APIConfig.BASE_URL)) {
                url = APIConfig.BASE_URL + APIConfig.PATH + url;
            }
        }
        // A null or empty url reaches Glide unchanged.
        Glide.with(context).load(url).error(R.drawable.comingsoon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
    }

}
