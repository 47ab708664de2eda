/*
 * Runs a one-second CountDownTimer that writes a minutes:seconds string into the shared
 * JourneyTimerState's timeText and, for scheduled journeys, signals time-up. Mode 0 works out
 * elapsed time from the remaining time, and it updates the text only for on-demand journeys. Every
 * other mode keeps its own running total in elapsedMillis, adding 1000 on each tick. Both paths
 * cap the display at one day (86400000 ms); at the cap they post the capped text and cancel the
 * timer. onFinish acts only in mode 0.
 */
package app.viewmodel;

import app.audio.JourneyType;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class JourneyTimer extends CountDownTimer {
   /**
    * In mode 0 this holds the starting duration, so elapsed time is this value minus
    * millisUntilFinished; in other modes it is a running total that grows by 1000 per tick from
    * that same starting value.
    */
   public long elapsedMillis;
   public final JourneyTimerState bindingVehicleBinding;
   public final int mode;

   public JourneyTimer(long millisInFuture, JourneyTimerState viewModel, int mode) {
      // The countdown length comes from durationFor, so in mode 1 millisInFuture still seeds
      // elapsedMillis but not the countdown; ticks fire every 1000 ms.
      super(durationFor(mode, millisInFuture), 1000L);
      this.mode = mode;
      this.bindingVehicleBinding = viewModel;
      this.elapsedMillis = millisInFuture;
   }

   // Mode 1 runs for a fixed day and counts up; other modes count down from the given time.
   private static long durationFor(int mode, long millisInFuture) {
      long duration = millisInFuture;
      if (mode == 1) {
         duration = 86400000L;
      }

      return duration;
   }

   @Override
   public final void onFinish() {
      // Only mode 0 with a SCHEDULED journey reacts: below five retries it posts true to
      // timeUpEvent, at exactly five it calls startTimer(0L), and above five nothing happens.
      switch (this.mode) {
         case 0:
            JourneyTimerState vm = this.bindingVehicleBinding;
            if (vm.getJourneyType() == JourneyType.SCHEDULED) {
               int retryCount = vm.retryCount;
               if (retryCount < 5) {
                  vm.timeUpEvent.postValue(true);
               } else if (retryCount == 5) {
                  vm.startTimer(0L);
               }
            }
            break;
         case 1:
         default:
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      switch (this.mode) {
         case 0: {
            JourneyTimerState timer = this.bindingVehicleBinding;
            if (timer.getJourneyType() == JourneyType.ON_DEMAND) {
               // Time passed since start: with elapsedMillis 600000 and 540000 ms left, elapsed is
               // 60000 and the text becomes 01:00.
               long elapsed = this.elapsedMillis - millisUntilFinished;
               if (elapsed >= 86400000L) {
                  MutableLiveData timeText = timer.timeText;
                  Object[] args = new Object[2];
                  TimeUnit unit = TimeUnit.MILLISECONDS;
                  // Minutes are total minutes, not wrapped at an hour, so the capped text is
                  // 1440:00; %02d only pads values below 10.
                  long minutes = unit.toMinutes(86400000L);
                  long seconds = unit.toSeconds(86400000L) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(86400000L));
                  args[0] = minutes;
                  args[1] = seconds;
                  String msg = String.format("%02d:%02d", Arrays.copyOf(args, 2));
                  timeText.postValue(msg);
                  // Cancelling here stops further ticks once the one-day cap is reached.
                  this.cancel();
               } else {
                  MutableLiveData timeText = timer.timeText;
                  Object[] args = new Object[2];
                  TimeUnit unit = TimeUnit.MILLISECONDS;
                  long minutes = unit.toMinutes(elapsed);
                  // Seconds are what remains after whole minutes: elapsed 125000 gives 2 minutes
                  // and 125 - 120 = 5 seconds, so the text is 02:05.
                  long seconds = unit.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(elapsed));
                  args[0] = minutes;
                  args[1] = seconds;
                  String msg = String.format("%02d:%02d", Arrays.copyOf(args, 2));
                  timeText.postValue(msg);
               }
            }
            break;
         }
         default: {
            // Counts up without looking at millisUntilFinished: starting from elapsedMillis 0, the
            // first tick gives 1000 and the text 00:01.
            long elapsed = this.elapsedMillis + 1000;
            this.elapsedMillis = elapsed;
            JourneyTimerState timer = this.bindingVehicleBinding;
            if (elapsed >= 86400000L) {
               MutableLiveData timeText = timer.timeText;
               Object[] args = new Object[2];
               TimeUnit unit = TimeUnit.MILLISECONDS;
               long minutes = unit.toMinutes(86400000L);
               long seconds = unit.toSeconds(86400000L) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(86400000L));
               args[0] = minutes;
               args[1] = seconds;
               String msg = String.format("%02d:%02d", Arrays.copyOf(args, 2));
               timeText.postValue(msg);
               this.cancel();
            } else {
               MutableLiveData timeText = timer.timeText;
               Object[] args = new Object[2];
               TimeUnit unit = TimeUnit.MILLISECONDS;
               long minutes = unit.toMinutes(elapsed);
               long seconds = unit.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(elapsed));
               args[0] = minutes;
               args[1] = seconds;
               String msg = String.format("%02d:%02d", Arrays.copyOf(args, 2));
               timeText.postValue(msg);
            }
            break;
         }
      }
   }
}
