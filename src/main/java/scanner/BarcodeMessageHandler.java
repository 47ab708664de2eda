/*
 * Routes camera and decoder messages to a BarcodeView, with mode choosing which message codes
 * apply. Mode 0 hands a scan result to the callback reached through H, or adds result points to
 * the viewfinder. Any other mode recomputes the framing rectangles from a new preview size, or
 * forwards errors and camera-close events to the view's ResultDispatcher. A false return lets the
 * Handler run its own handleMessage too.
 */
package scanner;

import app.journey.DispatchTask;

import sync.Gate;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.room.z_2;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import adapter.CallbackAdapter;

import framing.FramingCalculator;

import java.util.Iterator;
import java.util.List;

import repository.ItemRepository;

import decode.ResultPoint;

public final class BarcodeMessageHandler implements Handler.Callback {
    public final int mode;

    public final BarcodeView view;

    public BarcodeMessageHandler(BarcodeView view, int n) {
        mode = n;
        this.view = view;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean typeUpdate = true;
        // Only mode 0 has a case, and it always returns; every other mode continues past the
        // switch.
        switch (this.mode) {
            case 0:
                int msgType = message.what;
                BarcodeView viewInstance = this.view;
                if (msgType == 2131297431) {
                    ScanResultHolder holder = (ScanResultHolder) message.obj;
                    if (holder != null) {
                        ItemRepository repository = viewInstance.H;
                        // A result goes on only while H is set and G is not 1; otherwise it is
                        // dropped but still consumed.
                        if (repository != null && viewInstance.G != 1) {

                            CallbackAdapter interactionListener = (CallbackAdapter) repository.callback;
                            ((ActivityRef) interactionListener.owner).controller.a.g();
                            // The open check and the release both happen while holding the gate's
                            // monitor, so they cannot interleave with other code that locks it.
                            Gate pauseLock = ((ActivityRef) interactionListener.owner).gate;
                            synchronized (pauseLock) {
                                if (pauseLock.open) {
                                    pauseLock.release();
                                }
                            }

                            ((ActivityRef) interactionListener.owner).handler.post(new DispatchTask(interactionListener, holder, 12));

                            // With G at 2, the first delivered result sets G to 1 and clears H, so
                            // later results fail the check above.
                            if (viewInstance.G == 2) {
                                viewInstance.G = 1;
                                viewInstance.H = null;
                                viewInstance.i();
                            }
                        }
                    }
                } else if (msgType == 2131297430) {
                    // Handled without further action.
                } else if (msgType == 2131297432) {
                    List points = (List) message.obj;
                    ItemRepository repository = viewInstance.H;
                    if (repository != null && viewInstance.G != 1) {
                        Iterator pointIterator = points.iterator();

                        // The size check runs for each point, so a batch stops being added once 20
                        // are held: with 18 stored and 5 incoming, 2 are kept.
                        while (pointIterator.hasNext()) {
                            ResultPoint resultPoint = (ResultPoint) pointIterator.next();
                            ViewfinderView viewfinderView = ((DecoratedBarcodeView) repository.decoratedView).b;
                            // At most 20 possible result points are kept.
                            if (viewfinderView.m.size() < 20) {
                                viewfinderView.m.add(resultPoint);
                            }
                        }
                    }
                } else {
                    // Unknown codes return false so the Handler handles them itself.
                    typeUpdate = false;
                }

                return typeUpdate;
        }
        int msgType = message.what;
        BarcodeView viewInstance = this.view;
        ResultDispatcher dispatcher = viewInstance.E;

        // For the code carrying a FrameSize, the size is stored in t first; while s is null
        // nothing more happens and true is returned.
        if (msgType == 2131297434) {
            FrameSize previewSize = (FrameSize) message.obj;
            viewInstance.t = previewSize;
            FrameSize size = viewInstance.s;

            if (size != null) {
                if (previewSize != null) {
                    z_2 framingCalculator = viewInstance.q;

                    if (framingCalculator != null) {
                        Rect framingRect = ((FramingCalculator) framingCalculator.d).calculate(previewSize, (FrameSize) framingCalculator.c);

                        if (framingRect.width() > 0 && framingRect.height() > 0) {
                            viewInstance.u = framingRect;
                            Rect displayFrame = new Rect(0, 0, size.width, size.height);

                            Rect cropRect = viewInstance.u;
                            Rect framingrectint = new Rect(displayFrame);
                            framingrectint.intersect(cropRect);
                            // Without y, the rect loses the smaller of width*z and height*z on
                            // every edge, then is cut to a centred square if taller than wide. For
                            // example, 1080x1920 at z 0.1 loses 108 per edge to give 864x1704,
                            // then 420 more off top and bottom to give 864x864.
                            if (viewInstance.y == null) {
                                int margin = (int) Math.min(framingrectint.width() * viewInstance.z, framingrectint.height() * viewInstance.z);
                                framingrectint.inset(margin, margin);
                                if (framingrectint.height() > framingrectint.width()) {
                                    framingrectint.inset(0, (framingrectint.height() - framingrectint.width()) / 2);
                                }
                            } else {
                                // With y, the rect is inset to a centred y.a by y.b box but never
                                // grown: 1080x1920 with 600x400 is inset by 240 and 760.
                                framingrectint.inset(Math.max(0, (framingrectint.width() - viewInstance.y.a) / 2),
                                        Math.max(0, (framingrectint.height() - viewInstance.y.b) / 2));
                            }
                            viewInstance.w = framingrectint;
                            Rect framinginpreviewCoordinates = new Rect(viewInstance.w);
                            framinginpreviewCoordinates.offset(-viewInstance.u.left, -viewInstance.u.top);

                            // Scale the framing rect from surface coordinates to preview coordinates.
                            viewInstance.x =
                                    new Rect(framinginpreviewCoordinates.left * previewSize.width / viewInstance.u.width(),
                                            framinginpreviewCoordinates.top * previewSize.height / viewInstance.u.height(),
                                            framinginpreviewCoordinates.right * previewSize.width / viewInstance.u.width(),
                                            framinginpreviewCoordinates.bottom * previewSize.height / viewInstance.u.height());

                            // Scaling uses int arithmetic that truncates. With u 1080x1920 at the
                            // origin, preview 720x1280 and w (108,528,972,1392), x becomes
                            // (72,352,648,928). A small w can collapse to no area, which clears w
                            // and x instead of notifying listeners.
                            if (viewInstance.x.width() <= 0 || viewInstance.x.height() <= 0) {
                                viewInstance.x = null;
                                viewInstance.w = null;
                                Log.w("f", "Preview frame is too small");
                            } else {
                                dispatcher.updateFraming();
                            }
                        }
                        // Layout is requested and e() is called even when the framing rect had no
                        // area and u was left unchanged.
                        viewInstance.requestLayout();
                        viewInstance.e();
                        return typeUpdate;
                    }
                }

                // Reached when s is set but the preview size or the calculator is missing; the
                // derived rects are cleared before the exception leaves handleMessage.
                viewInstance.x = null;
                viewInstance.w = null;
                viewInstance.u = null;
                throw new IllegalStateException("containerSize or previewSize is not set yet");
            }
        } else {
            // Error and camera-close codes are forwarded yet still return false, as do all other
            // codes in this mode.
            if (msgType == 2131297428) {
                Exception exceptionobj = (Exception) message.obj;
                if (viewInstance.a_3 != null) {
                    viewInstance.g();
                    dispatcher.notifyError(exceptionobj);
                }
            } else if (msgType == 2131297427) {
                dispatcher.onCameraClosed();
            }
            typeUpdate = false;
        }
        return typeUpdate;
    }
}
