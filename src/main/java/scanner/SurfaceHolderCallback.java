/*
 * Tracks a SurfaceView's size for a BarcodeView: each surfaceChanged stores the new size in
 * owner.v and calls owner.e(), and destruction clears v back to null.
 */
package scanner;

import android.util.Log;
import android.view.SurfaceHolder;

import com.journeyapps.barcodescanner.BarcodeView;

public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    public final BarcodeView owner;

    public SurfaceHolderCallback(BarcodeView owner) {
        this.owner = owner;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int i, int width, int height) {
        // A null holder is logged and ignored, leaving v as it was.
        if (holder == null) {
            int tag = CameraPreview.F;
            Log.e("f", "*** WARNING *** surfaceChanged() gave us a null surface!");
            return;
        }
        this.owner.v = new FrameSize(width, height);
        this.owner.e();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.owner.v = null;
    }
}
