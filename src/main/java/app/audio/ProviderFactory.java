/*
 * A single Function0 whose invoke builds a different value depending on the integer given to the
 * constructor: an audio focus configuration, a remote log refresh, a debug probe value, maps from
 * lowercase server keys to localized labels, or a starter list of ratings. Each call builds a
 * fresh object, so callers never share a map or list between invocations. Code 1 yields null, and
 * any code outside 0 to 5, negatives included, falls through to the ratings list.
 */
package app.audio;

import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioAttributesImplApi26;

import app.util.ResourceUtils;
import com.evsatix.driver.R;
import com.evsatix.driver.domain.model.Rating;

import audiofocus.AudioConfig;
import functions.Function0;
import lang.UnitValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class ProviderFactory implements Function0 {
    /**
     * Chosen once at construction; it selects the branch that every later invoke call takes.
     */
    public final int switching_field;

    public ProviderFactory(int kt) {
        this.switching_field = kt;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                // Case 0 pairs a new focus listener with a handler bound to the main looper and
                // the audio attributes built below.
                AudioFocusListener listener = new AudioFocusListener();
                int focusGain = AudioConfig.FOCUS_GAIN;
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                int legacyFlag = AudioAttributesCompat.b;
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                // Platform constants: content type 4 is sonification and usage 1 is media.
                builder.setContentType(4);
                builder.setUsage(1);
                AudioAttributes attributes = builder.build();
                // The framework attributes are wrapped for API 26 and above before being attached
                // to the compat object.
                AudioAttributesImplApi26 impl = new AudioAttributesImplApi26(attributes);
                AudioAttributesCompat compat = new AudioAttributesCompat(0);
                compat.a = impl;
                return new AudioConfig(listener, handler, compat);
            }
            case 1:
                // Case 1 returns null, so a caller using this code must handle a null result.
                return null;
            case 2: {
                // Case 2 logs, then asks RemoteLogger to refresh, and returns the unit value
                // because there is nothing else to hand back.
                Log.d("ZedDriverApplication", "Remote Log Config activated successfully.");
                RemoteLogger instance = RemoteLogger.INSTANCE;
                RemoteLogger.update();
                return UnitValue.INSTANCE;
            }
            case 3:
                return DebugProbesImpl.a();
            case 4: {
                // Case 4 maps document type keys to labels; three spellings of the ID key all
                // resolve to the same Emirates ID string.
                Map documentTypeMap = new HashMap();
                String tag = "emiratesid";
                int string = R.string.emirates_id;
                // Labels are fetched from resources on each invoke call rather than cached in this
                // class.
                documentTypeMap.put(tag, ResourceUtils.string(string));
                documentTypeMap.put("driveremirate", ResourceUtils.string(string));
                documentTypeMap.put("emirateid", ResourceUtils.string(string));
                documentTypeMap.put("rtapermit", ResourceUtils.string(R.string.rta_permit));
                documentTypeMap.put("driverlicense", ResourceUtils.string(R.string.driver_license));
                return documentTypeMap;
            }
            case 5: {
                // Case 5 maps fare component keys, all lowercase with no separators, to labels; a
                // key not listed here looks up as null.
                Map fareGroupMap1 = new HashMap();
                String item = "total";
                int string = R.string.total;
                fareGroupMap1.put(item, ResourceUtils.string(string));
                fareGroupMap1.put("fare", ResourceUtils.string(R.string.fare));
                fareGroupMap1.put("adjustments", ResourceUtils.string(R.string.adjustments));
                fareGroupMap1.put("commission", ResourceUtils.string(R.string.commission));
                fareGroupMap1.put("commissionvat", ResourceUtils.string(R.string.commission_vat));
                fareGroupMap1.put("tolls", ResourceUtils.string(R.string.tolls));
                fareGroupMap1.put("airportparkingfee", ResourceUtils.string(R.string.airport_parking_fee));
                fareGroupMap1.put("interemiratefee", ResourceUtils.string(R.string.inter_emirate_fee));
                fareGroupMap1.put("parkingfee", ResourceUtils.string(R.string.parking_fee));
                fareGroupMap1.put("vat", ResourceUtils.string(R.string.vat));
                fareGroupMap1.put("surge", ResourceUtils.string(R.string.surge));
                fareGroupMap1.put("salik", ResourceUtils.string(R.string.salik));
                fareGroupMap1.put("rtafee", ResourceUtils.string(R.string.rta_fee));
                fareGroupMap1.put("cancellationfee", ResourceUtils.string(R.string.cancellation_fee));
                fareGroupMap1.put("modificationfee", ResourceUtils.string(R.string.modification_fee));
                fareGroupMap1.put("prepickupwaittimefee", ResourceUtils.string(R.string.prepickup_wait_fee));
                fareGroupMap1.put("others", ResourceUtils.string(R.string.others));
                // The key and the resource name differ here: this key shows the incentive label.
                fareGroupMap1.put("zedcommission", ResourceUtils.string(R.string.zed_incentive));
                fareGroupMap1.put("farecharity", ResourceUtils.string(R.string.fare_charity));
                fareGroupMap1.put("peakamount", ResourceUtils.string(R.string.peak_amount));
                return fareGroupMap1;
            }
            default: {
                // Every other code returns five Rating entries for 5 down to 1, each with zero in
                // the remaining two fields.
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
