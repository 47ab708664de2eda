/*
 * Dispatches camera-preview events according to kind and the matching target type. Kind 0 wraps a
 * BarcodeView and forwards each call to every dispatcher in its p list. Kind 1 wraps an
 * ActivityRef and reacts to camera close and errors. Other kinds wrap a ViewfinderView and react
 * only to framing updates; notifyCameraStarted and notifyPreviewStopped act only for kind 0.
 */
package scanner;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;

public final class ResultDispatcher {
    /**
     * Must match the runtime type of target, since each method casts target according to kind and
     * a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object object, int n) {
        kind = n;
        target = object;
    }

    public final void onCameraClosed() {
        Object obj = target;
        switch (kind) {
            case 0:
                for (ResultDispatcher handling : (ArrayList<ResultDispatcher>) ((BarcodeView) obj).p) {
                    handling.onCameraClosed();
                }
                return;
            case 1:
                ActivityRef activityRef = (ActivityRef) obj;
                // The activity is finished on close only when its cameraClosed flag is set;
                // otherwise the event is ignored.
                if (activityRef.cameraClosed) {
                    Log.d("i", "Camera closed; finishing activity");
                    activityRef.activity.finish();
                }
                return;
            default:
                return;
        }
    }

    public final void notifyError(Exception exception) {
        if (this.kind == 0) {
            for (ResultDispatcher audio_features : (ArrayList<ResultDispatcher>) ((BarcodeView) this.target).p) {
                audio_features.notifyError(exception);
            }
            return;
        }
        // Kind 1 shows a message from a string resource through the ActivityRef, not the
        // exception's own text.
        if (this.kind == 1) {
            ((ActivityRef) this.target).showError(((ActivityRef) this.target).activity.getString(2131886693));
        }
    }

    public final void updateFraming() {
        int i = this.kind;
        Object obj = this.target;
        if (i == 0) {
            for (ResultDispatcher handling : (ArrayList<ResultDispatcher>) ((BarcodeView) obj).p) {
                handling.updateFraming();
            }
        } else if (i != 1) {
            ViewfinderView viewFinderView = (ViewfinderView) obj;
            CameraPreview current = viewFinderView.o;
            if (current != null) {
                Rect rect = current.getFramingRect();
                FrameSize size = viewFinderView.o.getPreviewSize();
                if (!(rect == null || size == null)) {
                    viewFinderView.p = rect;
                    viewFinderView.q = size;
                }
            }
            viewFinderView.invalidate();
        }
    }

    public final void notifyCameraStarted() {
        if (this.kind == 0) {
            for (ResultDispatcher s : (ArrayList<ResultDispatcher>) ((BarcodeView) this.target).p) {
                s.notifyCameraStarted();
            }
        }
    }

    public final void notifyPreviewStopped() {
        if (this.kind == 0) {
            for (ResultDispatcher r : (ArrayList<ResultDispatcher>) ((BarcodeView) this.target).p) {
                r.notifyPreviewStopped();
            }
        }
    }

    private void onDestroy() {
    }

    private void onResume() {
    }

    private void onPause() {
    }

    private void onStop() {
    }

    private void onStart() {
    }

    private void onCreate() {
    }

    private void onFailure(Exception th) {
    }
}
