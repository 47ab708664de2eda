/*
 * Pairs a decoded ZXing Result with its source frame; toString needs result to be set.
 */
package scanner;

import com.google.zxing.Result;

public final class ScanResultHolder {
    public Result result;
    public com.journeyapps.barcodescanner.SourceData source;

    @Override
    public final String toString() {
        return this.result.getText();
    }
}
