/*
 * Glide request listener that logs each image load failure under the UiHelper tag and lets Glide
 * handle both outcomes itself.
 */
package app.audio;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LoadFailureLogger implements RequestListener<Drawable> {
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.e("UiHelper", "GlideException: ===" + e);
        // Returning false leaves the failure unconsumed, so Glide still runs its normal failure
        // handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false;
    }
}
