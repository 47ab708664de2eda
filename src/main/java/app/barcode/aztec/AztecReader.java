/*
 * Decodes an Aztec symbol from the image in up to two passes: a detector is built once from
 * image.a(), then detector.a(false) is tried and, only when that gives no decoder output,
 * detector.a(true); each pass feeds its AztecDetectorResult to a fresh decoder. On success the
 * points are reported to an optional hint callback and wrapped with the decoder's output into a
 * result tagged AZTEC.
 */
package app.barcode.aztec;

import A2.a_2;
import A2.b_2;
import A2.d_2;
import A2.f_2;
import A2.j_2;
import A2.l_2;
import A2.n_2;
import A2.o_2;
import A2.p_2;
import A2.q_2;

import H2.e_2;

import java.util.ArrayList;
import java.util.EnumMap;

public final class AztecReader implements l_2 {

    @Override
    public final n_2 a(b_2 image, EnumMap hints) throws j_2, f_2 {
        
        D2.b_2 detector = new D2.b_2(image.a());
        e_2 decoderOutput = null;
        p_2[] points = null;
        j_2 scanFailureExc = null;
        f_2 formatFailureExc = null;
        try {
            AztecDetectorResult detectorResult = detector.a(false);
            points = detectorResult.points;
            C2.a_2 decoder = new C2.a_2();
            decoderOutput = decoder.a(detectorResult);
        } catch (j_2 e) {
            scanFailureExc = e;
        } catch (f_2 e) {
            formatFailureExc = e;
        }
        if (decoderOutput == null) {
            try {
                AztecDetectorResult detectorResult = detector.a(true);
                points = detectorResult.points;
                C2.a_2 decoder = new C2.a_2();
                decoderOutput = decoder.a(detectorResult);
            } catch (j_2 | f_2 e) {
                // Exceptions from the first pass win over the second: its j_2 first, then its f_2,
                // and the second pass's own exception only when the first threw nothing.
                if (scanFailureExc != null) {
                    throw scanFailureExc;
                }
                if (formatFailureExc != null) {
                    throw formatFailureExc;
                }
                
                throw e;
            }
        }
        if (hints != null) {
            q_2 rpcb = (q_2) hints.get(d_2.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                // The points are those of the pass that produced the output, since the second pass
                // overwrites them.
                for (p_2 point : points) {
                    rpcb.a(point);
                }
            }
        }
        a_2 format = a_2.AZTEC;
        // The time is read but not kept.
        System.currentTimeMillis();
        n_2 result = new n_2(decoderOutput.b, decoderOutput.a, points, format, 0);
        ArrayList byteSegments = decoderOutput.c;
        // Byte segments and the error correction level are attached only when the decoder produced
        // them, so an absent key means a null field.
        if (byteSegments != null) {
            result.b(o_2.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderOutput.d;
        if (ecLevel != null) {
            result.b(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public final void b() {
        
    }
}
