package app.audio;

import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioAttributesImplApi26;

import com.google.android.play.core.appupdate.b_2;
import com.evsatix.driver.R;
import com.evsatix.driver.domain.model.Rating;

import audiofocus.AudioConfig;
import functions.Function0;
import lang.UnitValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

/**
 * The constructor argument selects which value invoke builds. Any value outside 0 to 5 falls to
 * the ratings list.
 */
public final class ProviderFactory implements Function0 {
    public final int switching_field;

    public ProviderFactory(int kt) {
        this.switching_field = kt;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                // Audio setup whose listener, main-thread handler and attributes go into
                // AudioConfig.
                AudioFocusListener listener = new AudioFocusListener();
                int focusGain = AudioConfig.FOCUS_GAIN;
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                int legacyFlag = AudioAttributesCompat.b;
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                // Platform constants: content type 4 is CONTENT_TYPE_SONIFICATION, and usage 1 is
                // USAGE_MEDIA.
                builder.setContentType(4);
                builder.setUsage(1);
                AudioAttributes attributes = builder.build();
                AudioAttributesImplApi26 impl = new AudioAttributesImplApi26(attributes);
                AudioAttributesCompat compat = new AudioAttributesCompat(0);
                compat.a = impl;
                return new AudioConfig(listener, handler, compat);
            }
            // This selector deliberately yields null.
            case 1:
                return null;
            case 2: {
                Log.d("ZedDriverApplication", "Remote Log Config activated successfully.");
                RemoteLogger instance = RemoteLogger.INSTANCE;
                // Logs before refreshing the remote logger, so the message appears even if update
                // fails.
                RemoteLogger.update();
                return UnitValue.INSTANCE;
            }
            case 3:
                return DebugProbesImpl.a();
            case 4: {
                // Three spellings of the id key map to the same emirates_id string.
                Map documentTypeMap = new HashMap();
                String tag = "emiratesid";
                int string = R.string.emirates_id;
                documentTypeMap.put(tag, b_2.o(string));
                documentTypeMap.put("driveremirate", b_2.o(string));
                documentTypeMap.put("emirateid", b_2.o(string));
                documentTypeMap.put("rtapermit", b_2.o(R.string.rta_permit));
                documentTypeMap.put("driverlicense", b_2.o(R.string.driver_license));
                return documentTypeMap;
            }
            case 5: {
                // Keys are lowercase with no separators, so lookups must use exactly this form.
                // Each key maps to its display string.
                Map fareGroupMap1 = new HashMap();
                String item = "total";
                int string = R.string.total;
                fareGroupMap1.put(item, b_2.o(string));
                fareGroupMap1.put("fare", b_2.o(R.string.fare));
                fareGroupMap1.put("adjustments", b_2.o(R.string.adjustments));
                fareGroupMap1.put("commission", b_2.o(R.string.commission));
                fareGroupMap1.put("commissionvat", b_2.o(R.string.commission_vat));
                fareGroupMap1.put("tolls", b_2.o(R.string.tolls));
                fareGroupMap1.put("airportparkingfee", b_2.o(R.string.airport_parking_fee));
                fareGroupMap1.put("interemiratefee", b_2.o(R.string.inter_emirate_fee));
                fareGroupMap1.put("parkingfee", b_2.o(R.string.parking_fee));
                fareGroupMap1.put("vat", b_2.o(R.string.vat));
                fareGroupMap1.put("surge", b_2.o(R.string.surge));
                fareGroupMap1.put("salik", b_2.o(R.string.salik));
                fareGroupMap1.put("rtafee", b_2.o(R.string.rta_fee));
                fareGroupMap1.put("cancellationfee", b_2.o(R.string.cancellation_fee));
                fareGroupMap1.put("modificationfee", b_2.o(R.string.modification_fee));
                fareGroupMap1.put("prepickupwaittimefee", b_2.o(R.string.prepickup_wait_fee));
                fareGroupMap1.put("others", b_2.o(R.string.others));
                fareGroupMap1.put("zedcommission", b_2.o(R.string.zed_incentive));
                fareGroupMap1.put("farecharity", b_2.o(R.string.fare_charity));
                fareGroupMap1.put("peakamount", b_2.o(R.string.peak_amount));
                return fareGroupMap1;
            }
            default: {
                // Ratings from 5 down to 1, each starting with a zero count and 0.0 value.
                ArrayList ratings = new ArrayList<>();
                RatingLevel[] levels = RatingLevel.$VALUES;
                ratings.add(new Rating(5, 0, 0.0D));
                ratings.add(new Rating(4, 0, 0.0D));
                ratings.add(new Rating(3, 0, 0.0D));
                ratings.add(new Rating(2, 0, 0.0D));
                ratings.add(new Rating(1, 0, 0.0D));
                return ratings;
            }
        }
    }
}
