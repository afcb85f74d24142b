/*
 * Holds one route's detail reply: headline fields, a description block, a service-standards block,
 * a list of daily journeys and a list of priced packages. Each part is a plain bean with getters
 * only. None of these classes assigns a field, so absent parts read as null, and absent days or
 * price read as 0.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * 线路详情
 */
public class TravelRoutedetailsEntry {

    private String name;
    private String number;
    private String userName;
    private String typeName;
    /**
     * Nothing ties this day count to the size of lineJourneys, so code that indexes journeys by
     * day must bound the index by the list size.
     */
    private int days;
    /**
     * This block is null when the reply lacks it, so check it before reading its text fields.
     */
    private LineDescriptionsBean lineDescriptions;
    private LineServiceStandardsBean lineServiceStandards;
    /**
     * The journeys keep the order the reply gives; the class neither sorts nor numbers them.
     */
    private List<LineJourneysBean> lineJourneys;
    /**
     * Each package has its own price, and no lowest price is kept. A caller wanting one must scan
     * this list and skip a null list; for packages at 1999.0 and 2599.0, that gives 1999.0.
     */
    private List<LinePricesBean> linePrices;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUserName() {
        return userName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDays() {
        return days;
    }

    public LineDescriptionsBean getLineDescriptions() {
        return lineDescriptions;
    }

    public LineServiceStandardsBean getLineServiceStandards() {
        return lineServiceStandards;
    }

    public List<LineJourneysBean> getLineJourneys() {
        return lineJourneys;
    }

    public List<LinePricesBean> getLinePrices() {
        return linePrices;
    }

    /**
     * Holds four free-text sections, each of which may be null on its own.
     */
    public static class LineDescriptionsBean {
        private String specialty;
        private String touristNote;
        private String feesInclude;
        private String feesNotInclude;

        public String getSpecialty() {
            return specialty;
        }

        public String getTouristNote() {
            return touristNote;
        }

        public String getFeesInclude() {
            return feesInclude;
        }

        public String getFeesNotInclude() {
            return feesNotInclude;
        }
    }

    public static class LineServiceStandardsBean {
        private String gradeTxt;
        private String mealStandardCustom;
        private String roomStandardCustom;
        private String guideTypeTxt;
        private String outwardTransportTxt;
        private String backTransportTxt;
        private String ticketTypeTxt;
        private String insuranceTypeTxt;

        public String getGradeTxt() {
            return gradeTxt;
        }

        public String getMealStandardCustom() {
            return mealStandardCustom;
        }

        public String getRoomStandardCustom() {
            return roomStandardCustom;
        }

        public String getGuideTypeTxt() {
            return guideTypeTxt;
        }

        public String getOutwardTransportTxt() {
            return outwardTransportTxt;
        }

        public String getBackTransportTxt() {
            return backTransportTxt;
        }

        public String getTicketTypeTxt() {
            return ticketTypeTxt;
        }

        public String getInsuranceTypeTxt() {
            return insuranceTypeTxt;
        }
    }

    public static class LineJourneysBean {
        private String title;
        private String detail;
        private String breakfastTxt;
        private String lunchTxt;
        private String dinnerTxt;
        private String lodge;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getBreakfastTxt() {
            return breakfastTxt;
        }

        public String getLunchTxt() {
            return lunchTxt;
        }

        public String getDinnerTxt() {
            return dinnerTxt;
        }

        public String getLodge() {
            return lodge;
        }
    }

    public static class LinePricesBean {
        private String packageName;
        /**
         * The price is a double, so format it for display rather than printing the raw value.
         */
        private double price;
        private String notes;

        public String getPackageName() {
            return packageName;
        }

        public double getPrice() {
            return price;
        }

        public String getNotes() {
            return notes;
        }
    }
}
