/*
 * Repeatedly runs a car park vacancy timer task on its own Timer.
 */
package hk.gov.elvador.app.presentation.info.view;

import java.util.Timer;

public class CarParkPeriodicChecker {
    int delaySecond = 5; // default only, replaced by the constructor argument
    Timer timer;
    public CarParkPeriodicChecker(int delaySecond) {
        this.delaySecond = delaySecond;
    }

    public void addTimer(InfoMapFragment.CarParkVacancyTimerTask timerTask) {
        if (timer != null) {
            cancelTimer();
        }
        timer = new Timer();

        // Any earlier timer is cancelled first. The first run comes after twice the delay, then
        // one run every delay seconds: a delay of 5 gives 10000 ms, then every 5000 ms.
        timer.scheduleAtFixedRate(timerTask, delaySecond * 2 * 1000, delaySecond * 1000);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

}
