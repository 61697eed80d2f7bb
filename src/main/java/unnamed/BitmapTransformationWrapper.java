/*
 * Applies a wrapped bitmap transformation to an animated GIF by running it on the first frame
 * only, then hands the transformed bitmap and the transform to the frame loader and returns the
 * original GIF handle. Digest, equality and hash code all delegate to the wrapped transform, so
 * wrappers around equal transforms act as equal cache keys.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class BitmapTransformationWrapper implements BitmapTransform
{
    public final BitmapTransform wrapped;
    
    public BitmapTransformationWrapper(BitmapTransform wrapped) {
        Guards.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }
    
    @Override
    public final ResourceHandle transform(final Context context, final ResourceHandle bs, final int n, final int n2) {
        final GifContainer gif = (GifContainer)bs.get();
        final BitmapCache cache = com.bumptech.glide.Glide.get(context).a;
        final Bitmap firstFrame = ((FrameLoader)gif.state.frameLoader).firstFrame;
        final PooledBitmapResource frameResource = new PooledBitmapResource(cache, firstFrame);
        final BitmapTransform wrapped = this.wrapped;
        final ResourceHandle transformed = wrapped.transform(context, frameResource, n, n2);
        // The temporary frame resource is recycled only when the wrapped transform returned a
        // different resource; if it returned the same one, that bitmap is still in use.
        if (frameResource != transformed) {
            frameResource.recycle();
        }
        final Bitmap bitmap = (Bitmap)transformed.get();
        ((FrameLoader)gif.state.frameLoader).setTransformation(wrapped, bitmap);
        return bs;
    }
    
    @Override
    public final void updateDigest(final MessageDigest messageDigest) {
        this.wrapped.updateDigest(messageDigest);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof BitmapTransformationWrapper && this.wrapped.equals(((BitmapTransformationWrapper)o).wrapped);
    }
    
    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
