/*
 * Plain data holder for a weather query result. The outer object carries date, message, queryName
 * and resultcode plus one WeatherJsonBean, which nests AirQualityBean, AqiTodayBean, TodayBean,
 * YesterdayBean and two lists, seven_tianqi and today_24. Every class holds only private fields,
 * each with a getter and setter, and has no validation, defaults or conversion, so every field
 * stays null until a setter fills it. Callers walk the tree with chained getters such as
 * getWeatherJson().getToday().getCur_temp() and must check each link for null.
 */
package com.sh.tjtour.mvvm.nav_home.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/**
 * Each field has one getter/setter pair that reads or writes it directly; renaming a field or
 * accessor changes the property name that reflection- or bean-based mappers bind to.
 */
public class WeatherResModel extends BaseModel {

    /**
     * The outer fields are stored as given; date is a plain String and nothing here parses or
     * checks its format, so any date arithmetic is left to the caller.
     */
    private String date;
    private String message;
    private String queryName;
    /**
     * Boxed Integer, so an absent value stays null instead of 0; unboxing it, as in int c =
     * getResultcode(), throws NullPointerException when it was never set.
     */
    private Integer resultcode;
    /**
     * The single nested payload; while it is null, every chained read of the weather data below it
     * fails, so check it first.
     */
    private WeatherJsonBean weatherJson;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    /**
     * Integer equality: == compares references and is only reliable inside the cached range -128
     * to 127, so a boxed 200 == 200 can be false; compare with equals or intValue().
     */
    public Integer getResultcode() {
        return resultcode;
    }

    public void setResultcode(Integer resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Returns the object held by this model, not a copy, so changes made through it are seen by
     * everyone else holding this model.
     */
    public WeatherJsonBean getWeatherJson() {
        return weatherJson;
    }

    /**
     * Replaces the whole nested payload reference; passing null drops all nested weather data at
     * once.
     */
    public void setWeatherJson(WeatherJsonBean weatherJson) {
        this.weatherJson = weatherJson;
    }

    /**
     * Static nested, so it holds no hidden reference to an outer WeatherResModel and has an
     * implicit public no-arg constructor, which lets it be created on its own, including by
     * reflection.
     */
    public static class WeatherJsonBean {

        /**
         * Field names keep their underscores and mixed case, and so do the accessors
         * (getAir_quality, getToday_24), so bean-style property names come out identical to the
         * field names.
         */
        private AirQualityBean air_quality;
        private AqiTodayBean aqi_today;
        private String createTime;
        private String id;
        private String name;
        /**
         * A second resultcode, independent of the outer one; nothing ties the two together, so
         * each must be read and checked on its own.
         */
        private Integer resultcode;
        /**
         * Lists are stored and returned by reference with no empty default, so a missing list
         * reads as null rather than empty; guard before iterating or calling size().
         */
        private List<SevenTianqiBean> seven_tianqi;
        private TodayBean today;
        /**
         * Same rules as seven_tianqi; nothing here fixes its length or order, so index access such
         * as get(0) needs a size check first.
         */
        private List<Today24Bean> today_24;
        private YesterdayBean yesterday;

        /**
         * Returns the nested object itself, so setting fields on it changes this payload directly.
         */
        public AirQualityBean getAir_quality() {
            return air_quality;
        }

        public void setAir_quality(AirQualityBean air_quality) {
            this.air_quality = air_quality;
        }

        public AqiTodayBean getAqi_today() {
            return aqi_today;
        }

        public void setAqi_today(AqiTodayBean aqi_today) {
            this.aqi_today = aqi_today;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getResultcode() {
            return resultcode;
        }

        public void setResultcode(Integer resultcode) {
            this.resultcode = resultcode;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this model's
         * data.
         */
        public List<SevenTianqiBean> getSeven_tianqi() {
            return seven_tianqi;
        }

        /**
         * Stores the given list as is, not a copy; later changes the caller makes to that list
         * show up here.
         */
        public void setSeven_tianqi(List<SevenTianqiBean> seven_tianqi) {
            this.seven_tianqi = seven_tianqi;
        }

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public List<Today24Bean> getToday_24() {
            return today_24;
        }

        public void setToday_24(List<Today24Bean> today_24) {
            this.today_24 = today_24;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        /**
         * All four fields are Strings, so any numeric use needs parsing first:
         * Integer.parseInt("75") gives 75, while text with a non-digit character throws
         * NumberFormatException and null throws as well.
         */
        public static class AirQualityBean {

            private String index;
            private String lv;
            private String percent;
            private String status;

            /**
             * Getters hand out the stored String reference; Strings are immutable, so a caller
             * cannot change this object through the returned value.
             */
            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public String getLv() {
                return lv;
            }

            public void setLv(String lv) {
                this.lv = lv;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Six readings, all strings rather than numbers, so ordering or averaging them needs
         * parsing first; Double.parseDouble("12.5") yields 12.5, while null throws
         * NullPointerException and non-numeric text throws NumberFormatException.
         */
        public static class AqiTodayBean {

            private String co;
            private String no2;
            private String o3;
            private String pm10;
            private String pm25;
            private String so2;

            public String getCo() {
                return co;
            }

            public void setCo(String co) {
                this.co = co;
            }

            public String getNo2() {
                return no2;
            }

            public void setNo2(String no2) {
                this.no2 = no2;
            }

            public String getO3() {
                return o3;
            }

            public void setO3(String o3) {
                this.o3 = o3;
            }

            public String getPm10() {
                return pm10;
            }

            public void setPm10(String pm10) {
                this.pm10 = pm10;
            }

            public String getPm25() {
                return pm25;
            }

            public void setPm25(String pm25) {
                this.pm25 = pm25;
            }

            public String getSo2() {
                return so2;
            }

            public void setSo2(String so2) {
                this.so2 = so2;
            }
        }

        /**
         * One entry of the seven_tianqi list. It carries four icon strings in two pairs whose
         * names differ only by a leading https, plus name, tianqi, wendu and wind, all plain
         * strings.
         */
        public static class SevenTianqiBean {

            private String httpsiconsitetianqi;
            private String httpsiconsitetianqi2;
            private String iconsitetianqi;
            private String iconsitetianqi2;
            private String name;
            private String tianqi;
            private String wendu;
            private String wind;

            /**
             * The https-named getters and the plain ones read separate fields; setting one never
             * fills the other, so a caller choosing between them must handle either being null.
             */
            public String getHttpsiconsitetianqi() {
                return httpsiconsitetianqi;
            }

            public void setHttpsiconsitetianqi(String httpsiconsitetianqi) {
                this.httpsiconsitetianqi = httpsiconsitetianqi;
            }

            public String getHttpsiconsitetianqi2() {
                return httpsiconsitetianqi2;
            }

            public void setHttpsiconsitetianqi2(String httpsiconsitetianqi2) {
                this.httpsiconsitetianqi2 = httpsiconsitetianqi2;
            }

            public String getIconsitetianqi() {
                return iconsitetianqi;
            }

            public void setIconsitetianqi(String iconsitetianqi) {
                this.iconsitetianqi = iconsitetianqi;
            }

            public String getIconsitetianqi2() {
                return iconsitetianqi2;
            }

            public void setIconsitetianqi2(String iconsitetianqi2) {
                this.iconsitetianqi2 = iconsitetianqi2;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTianqi() {
                return tianqi;
            }

            public void setTianqi(String tianqi) {
                this.tianqi = tianqi;
            }

            /**
             * Returns text, so a caller needing a number must parse it, e.g.
             * Integer.parseInt("18") gives 18, and must handle NumberFormatException for anything
             * that is not plain digits.
             */
            public String getWendu() {
                return wendu;
            }

            public void setWendu(String wendu) {
                this.wendu = wendu;
            }

            public String getWind() {
                return wind;
            }

            public void setWind(String wind) {
                this.wind = wind;
            }
        }

        /**
         * Forty-four fields: day_Class and night_Class are Integer, weather_tips is List<?>, and
         * the other 41 are String; like the rest of the model, it only stores and returns them.
         */
        public static class TodayBean {

            private String cold_advice;
            private String cold_index;
            private String cur_humidity;
            private String cur_temp;
            private String cur_wind;
            /**
             * Kept as text with no parsing; nothing relates it to the outer date field, so the two
             * can disagree.
             */
            private String date_y;
            /**
             * day_Class and night_Class are boxed Integers among String neighbours; a missing
             * value is null, and unboxing it throws NullPointerException.
             */
            private Integer day_Class;
            private String dressing_advice;
            private String dressing_index;
            private String exercise_advice;
            private String exercise_index;
            /**
             * Twelve icon strings follow: six https-named and six plain, each covering day, night
             * and tianqi with a 2 variant; they are independent fields with no fallback from one
             * to another.
             */
            private String httpsiconsiteday;
            private String httpsiconsiteday2;
            private String httpsiconsitenight;
            private String httpsiconsitenight2;
            private String httpsiconsitetianqi;
            private String httpsiconsitetianqi2;
            /**
             * A single string kept apart from the twelve icon fields and not derived from any of
             * them.
             */
            private String icon_class;
            private String iconsiteday;
            private String iconsiteday2;
            private String iconsitenight;
            private String iconsitenight2;
            private String iconsitetianqi;
            private String iconsitetianqi2;
            private Integer night_Class;
            private String shine_advice;
            private String shine_index;
            /**
             * sunrise and sunset are stored as text; comparing them with the clock needs parsing
             * by the caller, and nothing here fixes their format.
             */
            private String sunrise;
            private String sunset;
            /**
             * Separate from cur_temp; the three temperature strings are stored independently, so
             * none is derived from the others.
             */
            private String temp_day;
            private String temp_night;
            private String tianqi;
            private String tianqi_tips;
            private String tianqi_word;
            private String update_time;
            private String uv_advice;
            private String uv_index;
            private String washcar_advice;
            private String washcar_index;
            private String weather_day;
            private String weather_night;
            /**
             * Declared List<?>, so elements come out as Object and need a cast, and only null can
             * be added through this type; the element type is not fixed by this class.
             */
            private List<?> weather_tips;
            private String wind_direction;
            private String wind_strength;

            public String getCold_advice() {
                return cold_advice;
            }

            public void setCold_advice(String cold_advice) {
                this.cold_advice = cold_advice;
            }

            public String getCold_index() {
                return cold_index;
            }

            public void setCold_index(String cold_index) {
                this.cold_index = cold_index;
            }

            public String getCur_humidity() {
                return cur_humidity;
            }

            public void setCur_humidity(String cur_humidity) {
                this.cur_humidity = cur_humidity;
            }

            public String getCur_temp() {
                return cur_temp;
            }

            public void setCur_temp(String cur_temp) {
                this.cur_temp = cur_temp;
            }

            public String getCur_wind() {
                return cur_wind;
            }

            public void setCur_wind(String cur_wind) {
                this.cur_wind = cur_wind;
            }

            public String getDate_y() {
                return date_y;
            }

            public void setDate_y(String date_y) {
                this.date_y = date_y;
            }

            /**
             * Returns null rather than 0 when unset; a check such as getDay_Class() == 1 unboxes
             * it first and then throws NullPointerException.
             */
            public Integer getDay_Class() {
                return day_Class;
            }

            public void setDay_Class(Integer day_Class) {
                this.day_Class = day_Class;
            }

            public String getDressing_advice() {
                return dressing_advice;
            }

            public void setDressing_advice(String dressing_advice) {
                this.dressing_advice = dressing_advice;
            }

            public String getDressing_index() {
                return dressing_index;
            }

            public void setDressing_index(String dressing_index) {
                this.dressing_index = dressing_index;
            }

            public String getExercise_advice() {
                return exercise_advice;
            }

            public void setExercise_advice(String exercise_advice) {
                this.exercise_advice = exercise_advice;
            }

            public String getExercise_index() {
                return exercise_index;
            }

            public void setExercise_index(String exercise_index) {
                this.exercise_index = exercise_index;
            }

            public String getHttpsiconsiteday() {
                return httpsiconsiteday;
            }

            public void setHttpsiconsiteday(String httpsiconsiteday) {
                this.httpsiconsiteday = httpsiconsiteday;
            }

            public String getHttpsiconsiteday2() {
                return httpsiconsiteday2;
            }

            public void setHttpsiconsiteday2(String httpsiconsiteday2) {
                this.httpsiconsiteday2 = httpsiconsiteday2;
            }

            public String getHttpsiconsitenight() {
                return httpsiconsitenight;
            }

            public void setHttpsiconsitenight(String httpsiconsitenight) {
                this.httpsiconsitenight = httpsiconsitenight;
            }

            public String getHttpsiconsitenight2() {
                return httpsiconsitenight2;
            }

            public void setHttpsiconsitenight2(String httpsiconsitenight2) {
                this.httpsiconsitenight2 = httpsiconsitenight2;
            }

            public String getHttpsiconsitetianqi() {
                return httpsiconsitetianqi;
            }

            public void setHttpsiconsitetianqi(String httpsiconsitetianqi) {
                this.httpsiconsitetianqi = httpsiconsitetianqi;
            }

            public String getHttpsiconsitetianqi2() {
                return httpsiconsitetianqi2;
            }

            public void setHttpsiconsitetianqi2(String httpsiconsitetianqi2) {
                this.httpsiconsitetianqi2 = httpsiconsitetianqi2;
            }

            public String getIcon_class() {
                return icon_class;
            }

            public void setIcon_class(String icon_class) {
                this.icon_class = icon_class;
            }

            public String getIconsiteday() {
                return iconsiteday;
            }

            public void setIconsiteday(String iconsiteday) {
                this.iconsiteday = iconsiteday;
            }

            public String getIconsiteday2() {
                return iconsiteday2;
            }

            public void setIconsiteday2(String iconsiteday2) {
                this.iconsiteday2 = iconsiteday2;
            }

            public String getIconsitenight() {
                return iconsitenight;
            }

            public void setIconsitenight(String iconsitenight) {
                this.iconsitenight = iconsitenight;
            }

            public String getIconsitenight2() {
                return iconsitenight2;
            }

            public void setIconsitenight2(String iconsitenight2) {
                this.iconsitenight2 = iconsitenight2;
            }

            public String getIconsitetianqi() {
                return iconsitetianqi;
            }

            public void setIconsitetianqi(String iconsitetianqi) {
                this.iconsitetianqi = iconsitetianqi;
            }

            public String getIconsitetianqi2() {
                return iconsitetianqi2;
            }

            public void setIconsitetianqi2(String iconsitetianqi2) {
                this.iconsitetianqi2 = iconsitetianqi2;
            }

            public Integer getNight_Class() {
                return night_Class;
            }

            public void setNight_Class(Integer night_Class) {
                this.night_Class = night_Class;
            }

            public String getShine_advice() {
                return shine_advice;
            }

            public void setShine_advice(String shine_advice) {
                this.shine_advice = shine_advice;
            }

            public String getShine_index() {
                return shine_index;
            }

            public void setShine_index(String shine_index) {
                this.shine_index = shine_index;
            }

            public String getSunrise() {
                return sunrise;
            }

            public void setSunrise(String sunrise) {
                this.sunrise = sunrise;
            }

            public String getSunset() {
                return sunset;
            }

            public void setSunset(String sunset) {
                this.sunset = sunset;
            }

            public String getTemp_day() {
                return temp_day;
            }

            public void setTemp_day(String temp_day) {
                this.temp_day = temp_day;
            }

            public String getTemp_night() {
                return temp_night;
            }

            public void setTemp_night(String temp_night) {
                this.temp_night = temp_night;
            }

            public String getTianqi() {
                return tianqi;
            }

            public void setTianqi(String tianqi) {
                this.tianqi = tianqi;
            }

            public String getTianqi_tips() {
                return tianqi_tips;
            }

            public void setTianqi_tips(String tianqi_tips) {
                this.tianqi_tips = tianqi_tips;
            }

            public String getTianqi_word() {
                return tianqi_word;
            }

            public void setTianqi_word(String tianqi_word) {
                this.tianqi_word = tianqi_word;
            }

            /**
             * Stored as text only; nothing here compares it with the current time or marks the
             * data stale.
             */
            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUv_advice() {
                return uv_advice;
            }

            public void setUv_advice(String uv_advice) {
                this.uv_advice = uv_advice;
            }

            public String getUv_index() {
                return uv_index;
            }

            public void setUv_index(String uv_index) {
                this.uv_index = uv_index;
            }

            public String getWashcar_advice() {
                return washcar_advice;
            }

            public void setWashcar_advice(String washcar_advice) {
                this.washcar_advice = washcar_advice;
            }

            public String getWashcar_index() {
                return washcar_index;
            }

            public void setWashcar_index(String washcar_index) {
                this.washcar_index = washcar_index;
            }

            public String getWeather_day() {
                return weather_day;
            }

            public void setWeather_day(String weather_day) {
                this.weather_day = weather_day;
            }

            public String getWeather_night() {
                return weather_night;
            }

            public void setWeather_night(String weather_night) {
                this.weather_night = weather_night;
            }

            /**
             * Returns the stored wildcard list by reference; reading an element as anything other
             * than Object needs an explicit cast, which can throw ClassCastException.
             */
            public List<?> getWeather_tips() {
                return weather_tips;
            }

            /**
             * Accepts a list of any element type, e.g. a List<String> or a List<Integer>, since
             * List<?> matches both.
             */
            public void setWeather_tips(List<?> weather_tips) {
                this.weather_tips = weather_tips;
            }

            public String getWind_direction() {
                return wind_direction;
            }

            public void setWind_direction(String wind_direction) {
                this.wind_direction = wind_direction;
            }

            public String getWind_strength() {
                return wind_strength;
            }

            public void setWind_strength(String wind_strength) {
                this.wind_strength = wind_strength;
            }
        }

        /**
         * One entry of today_24 with five string fields; the list keeps whatever order it was set
         * in, and nothing here sorts it.
         */
        public static class Today24Bean {

            private String aqi;
            private String icon;
            private String temp;
            private String time;
            private String weather;

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            /**
             * A string, so sorting by it compares text: "9:00" sorts after "10:00" because '9' is
             * greater than '1', and ordering by time needs parsing first.
             */
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }
        }

        /**
         * Nineteen fields, several sharing names with TodayBean (sunrise, sunset, temp_day,
         * temp_night, weather_day, weather_night, wind_direction, day_Class, night_Class), but it
         * is a separate class, so a change to one is not carried to the other.
         */
        public static class YesterdayBean {

            private String date;
            private Integer day_Class;
            private Integer night_Class;
            /**
             * Five nml_-prefixed string fields; their accessors keep the underscores and capitals,
             * e.g. getNml_Lunar_Date, so the bean property name found by introspection is
             * nml_Lunar_Date.
             */
            private String nml_J_X;
            private String nml_Lunar_Date;
            private String nml_Lunar_Month;
            private String nml_Sc;
            private String nml_Y_X;
            private String sunrise;
            private String sunset;
            /**
             * A third temperature string beside temp_day and temp_night; nothing here computes any
             * one of them from the others.
             */
            private String temp;
            private String temp_day;
            private String temp_night;
            private String weather;
            private String weather_day;
            private String weather_night;
            private String week;
            private String wind_direction;
            /**
             * Named wind_level here while TodayBean uses wind_strength, so code reading both days
             * must call different getters.
             */
            private String wind_level;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public Integer getDay_Class() {
                return day_Class;
            }

            public void setDay_Class(Integer day_Class) {
                this.day_Class = day_Class;
            }

            public Integer getNight_Class() {
                return night_Class;
            }

            public void setNight_Class(Integer night_Class) {
                this.night_Class = night_Class;
            }

            public String getNml_J_X() {
                return nml_J_X;
            }

            public void setNml_J_X(String nml_J_X) {
                this.nml_J_X = nml_J_X;
            }

            public String getNml_Lunar_Date() {
                return nml_Lunar_Date;
            }

            public void setNml_Lunar_Date(String nml_Lunar_Date) {
                this.nml_Lunar_Date = nml_Lunar_Date;
            }

            public String getNml_Lunar_Month() {
                return nml_Lunar_Month;
            }

            public void setNml_Lunar_Month(String nml_Lunar_Month) {
                this.nml_Lunar_Month = nml_Lunar_Month;
            }

            public String getNml_Sc() {
                return nml_Sc;
            }

            public void setNml_Sc(String nml_Sc) {
                this.nml_Sc = nml_Sc;
            }

            public String getNml_Y_X() {
                return nml_Y_X;
            }

            public void setNml_Y_X(String nml_Y_X) {
                this.nml_Y_X = nml_Y_X;
            }

            public String getSunrise() {
                return sunrise;
            }

            public void setSunrise(String sunrise) {
                this.sunrise = sunrise;
            }

            public String getSunset() {
                return sunset;
            }

            public void setSunset(String sunset) {
                this.sunset = sunset;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getTemp_day() {
                return temp_day;
            }

            public void setTemp_day(String temp_day) {
                this.temp_day = temp_day;
            }

            /**
             * Like temp_day, returns null when unset and text otherwise; no unit or number check
             * is applied.
             */
            public String getTemp_night() {
                return temp_night;
            }

            public void setTemp_night(String temp_night) {
                this.temp_night = temp_night;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public String getWeather_day() {
                return weather_day;
            }

            public void setWeather_day(String weather_day) {
                this.weather_day = weather_day;
            }

            public String getWeather_night() {
                return weather_night;
            }

            public void setWeather_night(String weather_night) {
                this.weather_night = weather_night;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getWind_direction() {
                return wind_direction;
            }

            public void setWind_direction(String wind_direction) {
                this.wind_direction = wind_direction;
            }

            public String getWind_level() {
                return wind_level;
            }

            /**
             * Setters accept null or any string without checks, so passing null is how a field is
             * cleared.
             */
            public void setWind_level(String wind_level) {
                this.wind_level = wind_level;
            }
        }
    }
}
