package scanner;

import decode.DecodeResult;

public final class ScanResultHolder {
    public DecodeResult result;
    public CancelJourneyBottomSheetFragment source;

    @Override
    public final String toString() {
        // result must be set before this is called.
        return this.result.text;
    }
}
