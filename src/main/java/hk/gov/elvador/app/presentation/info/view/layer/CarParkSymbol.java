/*
 * Picks the map symbol for one car park from its vacancy data and the current map scale. Four
 * state holders (closed, full, no info, vacant) each build a small dot picture and a larger pin
 * picture once, at construction. get picks the state, then the holder picks dot or pin by
 * comparing the scale with one threshold. Vacant pins are combined with a text label showing the
 * count. The vehicle type fixed at construction decides which vacancy figure of a result is read.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkVacancy;
import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.VehicleType;
import hk.gov.elvador.app.presentation.info.util.CarParkDisplayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarParkSymbol {
    /**
     * Built once in the constructor and reused for every car park, so the picture symbols they
     * return are shared instances.
     */
    private ClosedSymbol closedSymbol;
    private FullSymbol fullSymbol;
    private NoInfoSymbol noInfoSymbol;
    private VacantSymbol vacantSymbol;

    /**
     * Passed to CarParkDisplayHelper to choose which vacancy entry of a result counts for this
     * layer.
     */
    private VehicleType vehicleType;

    /**
     * Scale values above this get the small dot and values of 25000 or below get the pin; for
     * example 50000 gives a dot and 10000 a pin.
     */
    private static final int CAR_PARK_ZOOM_SCALE = 25000;

    public CarParkSymbol(Context context, VehicleType vehicleType) {
        initMarkerSymbols(context);
        this.vehicleType = vehicleType;
    }

    /**
     * Decides the state in a fixed order. A missing result goes to the special branch below.
     * Closed or end of business wins over any vacancy figure. Otherwise a missing vehicle-type
     * entry means no info, a count above zero means vacant, and zero or less means full. Trace: an
     * open result with an entry of 12 gives the vacant pin labelled 12 at scale 10000, or the
     * plain vacant dot at scale 50000; an entry of 0 gives the full symbol.
     */
    public Symbol get(CarParkViewModel carParkViewModel, double scale) {
        CarParkVacancyResult vacancy = carParkViewModel.getVacancyResult();

        Symbol symbol;

        if (vacancy != null) {
            if (vacancy.isClosed() || vacancy.isEndOfBusiness()) {
                symbol = closedSymbol.get(scale);
            } else {
                CarParkVacancy vr = CarParkDisplayHelper.getVacancy(vacancy, vehicleType);
                if (vr != null) {
                    int v = vr.getVacancy();

                    if (v > 0) {
                        symbol = vacantSymbol.getWithVacancy(scale, v, carParkViewModel.isHasEvSupport());
                    } else {
                        symbol = fullSymbol.get(scale);
                    }
                } else {
                    symbol = noInfoSymbol.get(scale);
                }
            }
        } else {
            // special case: this car park shows a vacant marker with "-" instead of a number
            int marker= carParkViewModel.getLanvalixId();
            // The -1 count is the value getWithVacancy turns into a "-" label. It can only arrive
            // from this branch, because counts below one from a result are sent to the full
            // symbol.
            if(marker==76) {
                Log.d("CarParkVacancy","Symbol()->get():getLanvalixId:" +marker);
                symbol = vacantSymbol.getWithVacancy(scale, -1, carParkViewModel.isHasEvSupport());
            }else
                symbol = noInfoSymbol.get(scale);
        }
        return symbol;
    }

    /**
     * Must run before any get call; each holder loads both of its drawables while it is being
     * constructed.
     */
    private void initMarkerSymbols(Context context) {
        fullSymbol = new FullSymbol(context);
        noInfoSymbol = new NoInfoSymbol(context);
        vacantSymbol = new VacantSymbol(context);
        closedSymbol = new ClosedSymbol(context);
    }

    private static class FullSymbol extends BaseSymbol {
        public FullSymbol(Context context) {
            super(context);
        }

        @Override
        protected PictureMarkerSymbol genDotSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_small_full);
            return new PictureMarkerSymbol(pinBitmap);
        }

        @Override
        protected PictureMarkerSymbol genNumberSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_full);
            PictureMarkerSymbol symbol = new PictureMarkerSymbol(pinBitmap);
            // Only pin variants get this half-height offset, so the pin image is displaced from
            // its location rather than centred on it; dots stay centred.
            symbol.setOffsetY(symbol.getHeight() / 2f);
            return symbol;
        }
    }

    private static class NoInfoSymbol extends BaseSymbol {
        public NoInfoSymbol(Context context) {
            super(context);
        }

        @Override
        protected PictureMarkerSymbol genDotSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_small_no_info);
            return new PictureMarkerSymbol(pinBitmap);
        }

        @Override
        protected PictureMarkerSymbol genNumberSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_no_info);
            PictureMarkerSymbol symbol = new PictureMarkerSymbol(pinBitmap);
            symbol.setOffsetY(symbol.getHeight() / 2f);
            return symbol;
        }
    }

    /**
     * Unlike the other holders, this one also keeps an EV pin and builds a fresh composite with a
     * text label on each call.
     */
    private static class VacantSymbol extends BaseSymbol {
        private MarkerSymbol numberEvMarker;

        public VacantSymbol(Context context) {
            super(context);
        }

        /**
         * Runs from the BaseSymbol constructor before this subclass's constructor body, so
         * numberEvMarker must not get a field initializer, or that initializer would overwrite the
         * marker set here.
         */
        @Override
        protected void init(Context context) {
            super.init(context);

            numberEvMarker = genNumberEvMarker(context);
        }

        /**
         * At dot scale, vacancy and EV support are ignored and the plain vacant dot is returned.
         * Otherwise the EV pin or the normal pin is layered under a centred text label. A vacancy
         * of -1 becomes "-", and any other value is printed as its decimal number.
         */
        public Symbol getWithVacancy(double scale, int vacancy, boolean hasEvSupport) {
            Symbol symbol;

            if (!isUseDotSymbol(scale)) {
                MarkerSymbol numberMarker;

                if (hasEvSupport) {
                    numberMarker = numberEvMarker;
                } else {
                    // At this point super.get always yields the pin, since the dot case was
                    // excluded above.
                    numberMarker = super.get(scale);

                }

                if(vacancy == -1){
                    symbol = genSymbolWithString("-", numberMarker, hasEvSupport);
                }else {
                    symbol = genSymbolWithNum(vacancy, numberMarker, hasEvSupport);
                }

            } else {
                symbol = super.get(scale);
            }

            return symbol;
        }

        @Override
        protected PictureMarkerSymbol genDotSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_small_vacant);
            return new PictureMarkerSymbol(pinBitmap);
        }

        /**
         * The marker is listed first so the text is drawn over it; the label is size 16, dark, and
         * centred on the location.
         */
        private Symbol genSymbolWithNum(int vacancy, MarkerSymbol markerSymbol, boolean hasEvSupport) {
            TextSymbol textSymbol = new TextSymbol(16,
                    String.valueOf(vacancy),
                    Color.parseColor("#1a1a1a"),
                    TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.MIDDLE);
            List<Symbol> symbolList = new ArrayList<>();
            symbolList.addAll(Arrays.asList(markerSymbol, textSymbol));
            return new CompositeSymbol(symbolList);
        }

        private Symbol genSymbolWithString(String vacancy, MarkerSymbol markerSymbol, boolean hasEvSupport) {
            TextSymbol textSymbol = new TextSymbol(16,
                    String.valueOf(vacancy),
                    Color.parseColor("#1a1a1a"),
                    TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.MIDDLE);
            List<Symbol> symbolList = new ArrayList<>();
            symbolList.addAll(Arrays.asList(markerSymbol, textSymbol));
            return new CompositeSymbol(symbolList);
        }

        @Override
        protected PictureMarkerSymbol genNumberSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_vacant);
            PictureMarkerSymbol symbol = new PictureMarkerSymbol(pinBitmap);
            symbol.setOffsetY(symbol.getHeight() / 2f);
            return symbol;
        }

        /**
         * The EV pin is also moved left by an eighth of its width, on top of the half-height shift
         * all pins get.
         */
        private PictureMarkerSymbol genNumberEvMarker(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_ev_vacant);
            PictureMarkerSymbol symbol = new PictureMarkerSymbol(pinBitmap);
            symbol.setOffsetY(symbol.getHeight() / 2f);
            symbol.setOffsetX(-symbol.getWidth() / 8f);
            return symbol;
        }
    }

    /**
     * Its dot uses the same drawable as FullSymbol's dot, so closed and full car parks look alike
     * at dot scale; only the pins differ.
     */
    private static class ClosedSymbol extends BaseSymbol {
        public ClosedSymbol(Context context) {
            super(context);
        }

        @Override
        protected PictureMarkerSymbol genDotSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_small_full);
            return new PictureMarkerSymbol(pinBitmap);
        }

        @Override
        protected PictureMarkerSymbol genNumberSymbol(Context context) {
            BitmapDrawable pinBitmap = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_carpark_closed);
            PictureMarkerSymbol symbol = new PictureMarkerSymbol(pinBitmap);
            symbol.setOffsetY(symbol.getHeight() / 2f);
            return symbol;
        }
    }

    /**
     * Holds one dot and one pin per state. Subclasses supply both through the gen methods, which
     * run from the constructor via init, so they must not rely on subclass fields set in a
     * constructor body.
     */
    private abstract static class BaseSymbol {
        private PictureMarkerSymbol dot;
        private PictureMarkerSymbol number;

        public BaseSymbol(Context context) {
            init(context);
        }

        /**
         * Returns the cached instance, so every car park in the same state shares one symbol
         * object.
         */
        public PictureMarkerSymbol get(double scale) {
            if (isUseDotSymbol(scale)) {
                return dot;
            } else {
                return number;
            }
        }

        protected void init(Context context) {
            dot = genDotSymbol(context);

            number = genNumberSymbol(context);
        }

        protected boolean isUseDotSymbol(double scale) {
            return scale > CAR_PARK_ZOOM_SCALE;
        }

        protected abstract PictureMarkerSymbol genDotSymbol(Context context);

        protected abstract PictureMarkerSymbol genNumberSymbol(Context context);
    }
}
