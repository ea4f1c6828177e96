/*
 * Fills CarParkViewModel objects from two kinds of car park data. The entity merge takes a
 * KeCarParkEntity, picks Chinese or English text, and parses the entrance and exit coordinate
 * strings into point lists in both WGS84 and projected HK1980 form. It also decides EV support
 * from the entity's EV fields, and transformList runs it over a list with a fresh view model for
 * each entity. The second merge fills a view model from a CarParkListResult and stores that
 * result, which then feeds the payment, facilities, type, nature and thumbnail formatting. Both
 * merges write name, address and telephone on the same view model, so whichever runs last decides
 * those values.
 */
package hk.gov.elvador.app.presentation.info.model.mapper;

import android.content.Context;
import android.util.Log;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.info.entity.KeCarParkEntity;
import hk.gov.elvador.app.presentation.info.model.CarParkInOut;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.util.CarParkDisplayHelper;
import hk.gov.elvador.app.presentation.routing.util.CoordinateUtil;
import hk.gov.elvador.app.presentation.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarParkInfoMapper {

    /**
     * Falls back to the English name when the Chinese one is null or the literal text "null". For
     * example, with isChinese true and nameTc "null", nameEn is returned. The English choice has
     * no fallback of its own, so it may still be null.
     */
    private static String getName(KeCarParkEntity entity, boolean isChinese) {
        String name = isChinese ? entity.getNameTc() : entity.getNameEn();
        return (name == null || name.equals("null")) ? entity.getNameEn() : name;
    }

    /**
     * Builds one new view model per entity in list order; an empty list gives an empty result.
     */
    public static List<CarParkViewModel> transformList(List<KeCarParkEntity> entityList, boolean isChinese, Context context) {
        Log.d("(CarParkInfoMapper", "transformList()");
        List<CarParkViewModel> carParkViewModels = new ArrayList<>();
        for (KeCarParkEntity entity : entityList) {
            CarParkViewModel viewModel = new CarParkViewModel();
            merge(viewModel, entity, isChinese, context);
            carParkViewModels.add(viewModel);
        }
        return carParkViewModels;
    }

    public static void merge(CarParkViewModel viewModel, KeCarParkEntity result, boolean isChinese, Context context) {
        Log.d("(CarParkInfoMapper", "merge()->isChinese");
        // Clears the stored result here, and the modified date below, so those values from an
        // earlier CarParkListResult merge do not remain.
        viewModel.setResult(null);
        Log.d("CarParkViewModel", "result.carEv() = " + result.getLanvalixId() + ", " + result.getNameEn() + ", " + result.getClpEv() + ", " + result.getLgvEv() + ", " + result.getSpecialEv());
        // For these listed ids the entity's clpEv is set to "Y" before mapping, which makes
        // hasEvSupport true below. This changes the passed entity itself, not only the view model.
        if (result.getLanvalixId()==74 || result.getLanvalixId()==82 || result.getLanvalixId()==80 || result.getLanvalixId()==79 || result.getLanvalixId()==87) {
            result.setClpEv("Y");
        }
        viewModel.setParkingId(result.getParkingId());
        viewModel.setLanvalixId(result.getLanvalixId());
        viewModel.setName(getName(result, isChinese));
        // The geometry is cast to Point, so a geometry of another type throws ClassCastException
        // here.
        viewModel.setLocation((Point) result.getGeometry());
        viewModel.setModifiedDate(null);
        // Address has no English fallback, unlike the name.
        viewModel.setAddress(isChinese ? result.getAddressTc() : result.getAddressEn());
        viewModel.setTelNo(result.getTelNo());

        viewModel.setParkType(CarParkDisplayHelper.formatParkType(context, result.getType()));
        viewModel.setNature(CarParkDisplayHelper.formatNature(context, result.getNature()));


        Log.d("(CarParkInfoMapper", "result.getInWgs84():" + result.getInWgs84());
        // Entrance and exit lists are built only when the entrance string exists. The exit string
        // may still be null, and then convertInOutPoints returns empty lists for it.
        if (result.getInWgs84() != null) {
            List<Point> carParkInList = convertInOutPoints(result.getInWgs84());
            List<Point> carParkInListHK1980 = convertToHK1980(carParkInList);
            List<Point> carParkOutList = convertInOutPoints(result.getOutWgs84());
            List<Point> carParkOutListHK1980 = convertToHK1980(carParkOutList);

            CarParkInOut carParkInOut = new CarParkInOut(carParkInList, carParkOutList, carParkInListHK1980, carParkOutListHK1980);
            viewModel.setCarParkInOut(carParkInOut);
        }

        // EV support is true when clpEv is exactly "Y" or any EV count is above zero. For example,
        // carEv 0 and lgvEv 3 gives true.
        viewModel.setHasEvSupport((result.getClpEv() != null && result.getClpEv().equals("Y")) || result.getCarEv() > 0 || result.getCoachEv() > 0 || result.getLgvEv() > 0 || result.getHgvEv() > 0 || result.getSpecialEv() > 0 || result.getDisabledEv() > 0 || result.getmCycleEv() > 0);
    }

    /**
     * Does nothing for a null result. EV support is only ever set to true here, never to false, so
     * a true value from an earlier merge stays.
     */
    public static void merge(CarParkViewModel viewModel, CarParkListResult result, Context context) {
        Log.d("(CarParkInfoMapper", "merge()");

        if (result == null) {
            return;
        }

        // The chain stops at the first vehicle class with spaceEv above zero. Every branch sets
        // the same flag, so the order only decides which checks run.
        if (result.getPrivateCar() != null && result.getPrivateCar().getSpaceEv() > 0) {
            viewModel.setHasEvSupport(true);
        } else if (result.getHeavyGoodsVehicle() != null && result.getHeavyGoodsVehicle().getSpaceEv() > 0) {
            viewModel.setHasEvSupport(true);
        } else if (result.getCoach() != null && result.getCoach().getSpaceEv() > 0) {
            viewModel.setHasEvSupport(true);
        } else if (result.getLightGoodsVehicle() != null && result.getLightGoodsVehicle().getSpaceEv() > 0) {
            viewModel.setHasEvSupport(true);
        } else if (result.getMotorCycle() != null && result.getMotorCycle().getSpaceEv() > 0) {
            viewModel.setHasEvSupport(true);
        }
        // The result is stored before the formatting calls below, which read it back through
        // viewModel.getResult().
        viewModel.setResult(result);

        viewModel.setLanvalixId(result.getId());
        viewModel.setName(result.getName());
        viewModel.setModifiedDate(result.getModifiedDate());
        viewModel.setAddress(result.getDisplayAddress());
        viewModel.setTelNo(result.getContactNo());
        viewModel.setWebsite(result.getWebsite());

        // Remark is set only when it holds non-blank text; otherwise any earlier remark is left
        // unchanged.
        if (result.getRemark() != null && result.getRemark().trim().length() > 0) {
            viewModel.setRemark(result.getRemark());
        }

        // Needs exactly two coordinates with a non-null first one, taken as x then y and projected
        // from WGS84 to HK1980. The location is kept only if the projected point is not empty, so
        // an empty projection leaves the previous location.
        if (result.getCoordinates() != null && result.getCoordinates().length == 2) {
            if (result.getCoordinates()[0] != null) {
                Point location = new Point(result.getCoordinates()[0], result.getCoordinates()[1]);
                Point point = CoordinateUtil.projectWgs84ToHK1980(location);
                Log.d("(CarParkInfoMapper", "merge->point:" + point.toString());
                if (!point.isEmpty()) {
                    viewModel.setLocation(point);
                }
            }
        }
        viewModel.setPayment(CarParkDisplayHelper.formatPaymentMethods(context, viewModel.getResult().getPaymentMethods()));
        viewModel.setFacilities(CarParkDisplayHelper.formatFacilities(context, viewModel.getResult().getFacilities()));

        viewModel.setParkType(CarParkDisplayHelper.formatParkType(context, viewModel.getResult().getType()));
        viewModel.setNature(CarParkDisplayHelper.formatNature(context, viewModel.getResult().getNature()));

        // Only the square rendition is used; without it the thumbnail is left as it was.
        if (viewModel.getResult().getRenditionUrls() != null && viewModel.getResult().getRenditionUrls().getSquare() != null) {
            viewModel.setThumbnailUrl(viewModel.getResult().getRenditionUrls().getSquare());
        }


    }

    /**
     * Pulls every "(a,b)" pair from the string, each with an optional trailing comma; for example,
     * "(114.1,22.3),(114.2,22.4)" gives two points. The pattern accepts only digits and dots, so a
     * pair with a minus sign or spaces does not match. An empty number is handed to
     * CommonUtils.formatDouble with 0 as its default. The first number of each pair becomes the
     * point's y and the second its x.
     */
    private static List<Point> convertInOutPoints(String input) {
        Log.d("(CarParkInfoMapper", "convertInOutPoints():: input" + input);
        List<Point> points = new ArrayList<>();
        if (input != null) {
            Pattern pattern = Pattern.compile("(\\(([\\d.]*),([\\d.]*)\\)),?");
            Matcher inOutMatcher = pattern.matcher(input);

            while (inOutMatcher.find()) {
                double lng = CommonUtils.formatDouble(inOutMatcher.group(2), 0);
                double lat = CommonUtils.formatDouble(inOutMatcher.group(3), 0);
                points.add(new Point(lat, lng));
                Log.d("(CarParkInfoMapper", "convertInOutPoints():: points" + points.toString());
            }
        }
        return points;
    }

    /**
     * Projects each point in turn, so the output lines up index by index with the input. The list
     * must be non-null, since toString is called on it before the loop.
     */
    private static List<Point> convertToHK1980(List<Point> wgs84Points) {
        Log.d("(CarParkInfoMapper", "convertToHK1980():: wgs84Points" + wgs84Points.toString());

        List<Point> hk80Points = new ArrayList<>();
        for (Point p : wgs84Points) {
            // convert to HK80 format
            hk80Points.add(CoordinateUtil.projectWgs84ToHK1980(p));
        }
        Log.d("(CarParkInfoMapper", "convertToHK1980(): hk1980s" + hk80Points.toString());
        return hk80Points;
    }
}
