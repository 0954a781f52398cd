/*
 * Converts between date strings and epoch milliseconds and builds relative labels for appointment
 * times. Each method builds its own SimpleDateFormat, so no formatter instance is shared between
 * callers. The zoned pattern "dd-MM-yyyy HH:mm:ss ZZZZZ" is the common exchange form:
 * formatTimestamp produces it from epoch values before formatAppointmentLabel and formatSla parse
 * it. Those two label methods share one branch structure: the same calendar day as now gives a
 * today label, the next or previous day gives tomorrow or yesterday, and anything else gives a
 * full date. A ParseException never leaves any method here; each falls back to a value instead.
 */
package com.ZI.BPN.utils;

import com.ZI.BPN.ZIApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Public and non-final, so reassigning it changes how parseDateTime reads input from then on;
     * with no zone in the pattern, text is read in the device's default time zone.
     */
    public static String dateTimePattern = "dd-MM-yyyy HH:mm";
    /**
     * Read by parseDate on each call; a parsed value is midnight of that day in the default time
     * zone.
     */
    public static String datePattern = "dd-MM-yyyy";

    /**
     * Same instant as System.currentTimeMillis, taken from a fresh Calendar.
     */
    public static long currentTimeMillis(){
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * A failed parse yields 0, which is also the epoch itself.
     */
    public static long parseZonedDateTime(String dateTime){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        long time = 0;
        try {
             time = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Neither time zone nor locale is set, so the output follows the device defaults; with the
     * zoned pattern the RFC 822 offset (for example -0800) records that zone, so parsing the text
     * back restores the same instant.
     */
    public static String formatTimestamp(long timestamp, String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        return sdf.format(instance.getTime());
    }

    /**
     * On a parse failure this returns the current time rather than 0, unlike parseZonedDateTime.
     */
    public static long parseDateTime(String dateTime){
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern);
        try {
            return sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date().getTime();
    }

    /**
     * Same fallback as parseDateTime: unparseable text gives the current time.
     */
    public static long parseDate(String dateTime){
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        try {
            return sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date().getTime();
    }

    /**
     * True only when the parsed instant is strictly earlier than now; a future time, an exact
     * match, or text that fails to parse returns false.
     */
    public static boolean isPast(String appointmentDate){
        String myDate = appointmentDate;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);

        Date date;
        try {
            date = sdf.parse(myDate);
            long selectedDateTime = date.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            AppLog.logError(DateUtils.class , " Appointment Time: "+selectedDateTime);
            AppLog.logError(DateUtils.class ," System Time: "+currentTimeMillis);
            if (selectedDateTime<currentTimeMillis)
            return true;
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns an appointment time into a display label; for example, a time later today at 15:45
     * becomes the today text followed by "03:45".
     */
    public static String formatAppointmentLabel(String appointmentDate){

        String formattedDate;
        Date currentDate = Calendar.getInstance().getTime();

        // a value without '-' is an epoch timestamp in milliseconds
        if(!appointmentDate.contains("-")){
            // A non-numeric value without '-' makes Long.parseLong throw NumberFormatException,
            // which the ParseException handler below does not catch.
            appointmentDate=formatTimestamp(Long.parseLong(appointmentDate),"dd-MM-yyyy HH:mm:ss ZZZZZ");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
        // hh is the 12-hour field and there is no am/pm marker, so 03:45 and 15:45 print alike.
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm");


        Date date = null;
        try {

            // The offset in the text is applied here, so date holds the real instant; text without
            // an offset fails to parse and lands in the catch.
            date = sdf.parse(appointmentDate);

            // Today, tomorrow and yesterday are checked by comparing getDate, getMonth and getYear
            // with the reference date.
            if(date.getDate() == currentDate.getDate() && date.getMonth()==currentDate.getMonth() && date.getYear() == currentDate.getYear()){
                formattedDate = ZIApplication.textMessages.getTODAY() + " " + sdfTime.format(date) ;
            }else {
                // Only later instants reach the tomorrow test; an earlier time on the next
                // calendar day is impossible, so this split is enough.
                if (date.after(currentDate)) {
                    AppLog.logError(DateUtils.class,"After the current date");
                    Calendar cal = Calendar.getInstance( );
                    cal.add( Calendar.DATE, 1 );
                    Date tomorrowDate = cal.getTime();
                    // Now plus one day is compared by day, month and year in the default time
                    // zone, so any hour on the next calendar day matches, while two days ahead
                    // falls through to the full date.
                    if (date.getDate() == tomorrowDate.getDate() && date.getMonth() == tomorrowDate.getMonth() && date.getYear() == tomorrowDate.getYear()) {
                        formattedDate = ZIApplication.textMessages.getTOMORROW() + " " + sdfTime.format(date);
                    }else{
                        SimpleDateFormat sdf_2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
                        // The full-date form is an English month abbreviation, the day, a comma,
                        // the year, two spaces, 24-hour time and a trailing space.
                        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH);
                        date = sdf_2.parse(appointmentDate);
                        formattedDate = sdf2.format(date);
                    }
                }else if(date.before(currentDate)){
                    Calendar cal = Calendar.getInstance( );
                    cal.add( Calendar.DATE, -1 );
                    Date tomorrowDate = cal.getTime();
                    // Here tomorrowDate holds now minus one day, matched by calendar day against
                    // the appointment.
                    if(date.getDate() == tomorrowDate .getDate() && date.getMonth()==tomorrowDate.getMonth() && date.getYear()==tomorrowDate.getYear()){
                        formattedDate = ZIApplication.textMessages.getYESTERDAY() + " " + sdfTime.format(date) ;
                    }else {
                        SimpleDateFormat sdf_2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
                        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH);
                        date = sdf_2.parse(appointmentDate);
                        formattedDate = sdf2.format(date);
                    }
                }else{
                    // This formatter uses the default locale, so month names here follow the
                    // device language rather than English.
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyyy  HH:mm");
                    date = sdf.parse(appointmentDate);
                    formattedDate = sdf2.format(date);
                }
            }
            System.out.println(date);

        } catch (ParseException e) {
            // On failure the label is the input itself, already converted to the zoned string when
            // it arrived as epoch milliseconds.
            formattedDate = appointmentDate;
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Builds the same label as formatAppointmentLabel through an identical branch structure,
     * logging the input, the current time and the result along the way.
     */
    public static String formatSla(String appointmentDate){

        String formattedSla;
        Date currentDate = Calendar.getInstance().getTime();
        AppLog.logError(DateUtils.class,"SLA--------------------------->"+appointmentDate);
        String currentDate_String = String.valueOf(currentDate);
        AppLog.logError(DateUtils.class,"SLA---curre------------------------>"+currentDate_String);
        // a value without '-' is an epoch timestamp in milliseconds
        if(!appointmentDate.contains("-")){
            // As in formatAppointmentLabel, a value without '-' must be numeric, or Long.parseLong
            // throws before the try block.
            appointmentDate=formatTimestamp(Long.parseLong(appointmentDate),"dd-MM-yyyy HH:mm:ss ZZZZZ");
        }
        AppLog.logError(DateUtils.class,"SLA--------------------------->"+appointmentDate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm");


        Date date;
        try {
            date = sdf.parse(appointmentDate);

            if(date.getDate() == currentDate.getDate() && date.getMonth()==currentDate.getMonth() && date.getYear() == currentDate.getYear()){
                AppLog.logError(DateUtils.class,"SLA Today " + String.valueOf(date));
                long x=date.getTime();
                AppLog.logError(DateUtils.class,"SLA Today " + String.valueOf(x));
                formattedSla = ZIApplication.textMessages.getTODAY() + " " + sdfTime.format(date) ;
                AppLog.logError(DateUtils.class,"SLA Today "+formattedSla);
            }else {
                if (date.after(currentDate)) {
                    AppLog.logError(DateUtils.class,"After the current date");
                    Calendar cal = Calendar.getInstance( );
                    cal.add( Calendar.DATE, 1 );
                    Date tomorrowDate = cal.getTime();
                    if (date.getDate() == tomorrowDate.getDate() && date.getMonth() == tomorrowDate.getMonth() && date.getYear() == tomorrowDate.getYear()) {
                        formattedSla = ZIApplication.textMessages.getTOMORROW() + " " + sdfTime.format(date);
                    } else {
                        SimpleDateFormat sdf_2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
                        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH);
                        date = sdf_2.parse(appointmentDate);
                        formattedSla = sdf2.format(date);
                        AppLog.logError(DateUtils.class,"== formattedSla == " + formattedSla);
                    }
                }else if (date.before(currentDate)) {
                    AppLog.logError(DateUtils.class, "Before the the current date");
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -1);
                    Date tomorrowDate = cal.getTime();
                    // Now minus one day, compared by calendar day in the default time zone, picks
                    // the yesterday label.
                    if (date.getDate() == tomorrowDate.getDate() && date.getMonth() == tomorrowDate.getMonth() && date.getYear() == tomorrowDate.getYear()) {
                        formattedSla = ZIApplication.textMessages.getYESTERDAY() + " " + sdfTime.format(date);
                        AppLog.logError(DateUtils.class, "== formattedSla 1== " + formattedSla);
                    } else {
                        SimpleDateFormat sdf_2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
                        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH);
                        date = sdf_2.parse(appointmentDate);
                        formattedSla = sdf2.format(date);
                        AppLog.logError(DateUtils.class, "== formattedSla == " + formattedSla);
                    }
                }else{
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyyy  HH:mm");
                    date = sdf.parse(appointmentDate);
                    formattedSla = sdf2.format(date);
                }
            }
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returns the possibly converted input, matching formatAppointmentLabel's fallback,
            // and skips the final log line.
            return appointmentDate;
        }
        AppLog.logError(DateUtils.class, "== formattedSla final == " + formattedSla);
        return formattedSla;
    }
}
