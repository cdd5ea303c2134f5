/*
 * Flat holder for one vehicle's description: brand, model, body, engine, fuel, transmission,
 * production years, price, VIN and a return code, each with a plain getter and setter. Every field
 * is a String, including counts and years, so no value is parsed or checked here and callers must
 * convert numbers themselves. No field is initialised, so any value not set reads as null.
 */
package com.draratro.jmd.bean;

public class CarInfoEntity {


    /**
     * air_bag :
     * assembly_factory :
     * brand_name :
     * car_body :
     * car_line :
     * car_type :
     * car_weight :
     * cylinder_form :
     * cylinder_number :
     * door_num :
     * drive_style :
     * effluent_standard :
     * engine_type :
     * fuel_Type :
     * fuel_num :
     * gears_num :
     * guiding_price :
     * jet_type :
     * made_month :
     * made_year :
     * manufacturer :
     * model_name :
     * output_volume :
     * power :
     * remark :
     * ret_code :
     * sale_name :
     * seat_num :
     * stop_year :
     * transmission_type :
     * vehicle_level :
     * vin :
     * year :
     */

    private String air_bag;
    /**
     * All fields default to null. A getter called before its setter, or for a key absent from the
     * source that filled the object, returns null.
     */
    private String assembly_factory;
    private String brand_name;
    private String car_body;
    private String car_line;
    private String car_type;
    private String car_weight;
    private String cylinder_form;
    private String cylinder_number;
    /**
     * door_num, seat_num, gears_num, cylinder_number and fuel_num hold counts as text, so an empty
     * string or a non-digit value passes through unchanged.
     */
    private String door_num;
    private String drive_style;
    private String effluent_standard;
    private String engine_type;
    /**
     * fuel_Type keeps its capital T, and its accessors getFuel_Type and setFuel_Type use the same
     * spelling, so callers must use that exact spelling.
     */
    private String fuel_Type;
    private String fuel_num;
    private String gears_num;
    /**
     * guiding_price and output_volume are text, so any units or formatting stay as given.
     */
    private String guiding_price;
    private String jet_type;
    /**
     * made_year, made_month, stop_year and year are separate strings. Nothing here checks that
     * they agree or compares them.
     */
    private String made_month;
    private String made_year;
    private String manufacturer;
    private String model_name;
    private String output_volume;
    private String power;
    private String remark;
    /**
     * ret_code sits beside the vehicle fields and is set and read like any other field, with no
     * interpretation in this class.
     */
    private String ret_code;
    private String sale_name;
    private String seat_num;
    private String stop_year;
    private String transmission_type;
    private String vehicle_level;
    /**
     * vin is stored as given, without any length or character checks.
     */
    private String vin;
    private String year;

    /**
     * Each getter returns its field directly, with no null substitution, unlike getName in
     * BluetoothDeviceDetail.
     */
    public String getAir_bag() {
        return air_bag;
    }

    public String getAssembly_factory() {
        return assembly_factory;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCar_body() {
        return car_body;
    }

    public String getCar_line() {
        return car_line;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCar_weight() {
        return car_weight;
    }

    public String getCylinder_form() {
        return cylinder_form;
    }

    public String getCylinder_number() {
        return cylinder_number;
    }

    public String getDoor_num() {
        return door_num;
    }

    public String getDrive_style() {
        return drive_style;
    }

    public String getEffluent_standard() {
        return effluent_standard;
    }

    public String getEngine_type() {
        return engine_type;
    }

    public String getFuel_Type() {
        return fuel_Type;
    }

    public String getFuel_num() {
        return fuel_num;
    }

    public String getGears_num() {
        return gears_num;
    }

    public String getGuiding_price() {
        return guiding_price;
    }

    public String getJet_type() {
        return jet_type;
    }

    public String getMade_month() {
        return made_month;
    }

    public String getMade_year() {
        return made_year;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getOutput_volume() {
        return output_volume;
    }

    public String getPower() {
        return power;
    }

    public String getRemark() {
        return remark;
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getSale_name() {
        return sale_name;
    }

    public String getSeat_num() {
        return seat_num;
    }

    public String getStop_year() {
        return stop_year;
    }

    public String getTransmission_type() {
        return transmission_type;
    }

    public String getVehicle_level() {
        return vehicle_level;
    }

    public String getVin() {
        return vin;
    }

    public String getYear() {
        return year;
    }

    /**
     * Each setter stores the argument as is, including null or empty strings, and replaces any
     * earlier value.
     */
    public void setAir_bag(String air_bag) {
        this.air_bag = air_bag;
    }

    public void setAssembly_factory(String assembly_factory) {
        this.assembly_factory = assembly_factory;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCar_body(String car_body) {
        this.car_body = car_body;
    }

    public void setCar_line(String car_line) {
        this.car_line = car_line;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCar_weight(String car_weight) {
        this.car_weight = car_weight;
    }

    public void setCylinder_form(String cylinder_form) {
        this.cylinder_form = cylinder_form;
    }

    public void setCylinder_number(String cylinder_number) {
        this.cylinder_number = cylinder_number;
    }

    public void setDoor_num(String door_num) {
        this.door_num = door_num;
    }

    public void setDrive_style(String drive_style) {
        this.drive_style = drive_style;
    }

    public void setEffluent_standard(String effluent_standard) {
        this.effluent_standard = effluent_standard;
    }

    public void setEngine_type(String engine_type) {
        this.engine_type = engine_type;
    }

    public void setFuel_Type(String fuel_Type) {
        this.fuel_Type = fuel_Type;
    }

    public void setFuel_num(String fuel_num) {
        this.fuel_num = fuel_num;
    }

    public void setGears_num(String gears_num) {
        this.gears_num = gears_num;
    }

    public void setGuiding_price(String guiding_price) {
        this.guiding_price = guiding_price;
    }

    public void setJet_type(String jet_type) {
        this.jet_type = jet_type;
    }

    public void setMade_month(String made_month) {
        this.made_month = made_month;
    }

    public void setMade_year(String made_year) {
        this.made_year = made_year;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setOutput_volume(String output_volume) {
        this.output_volume = output_volume;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public void setSeat_num(String seat_num) {
        this.seat_num = seat_num;
    }

    public void setStop_year(String stop_year) {
        this.stop_year = stop_year;
    }

    public void setTransmission_type(String transmission_type) {
        this.transmission_type = transmission_type;
    }

    public void setVehicle_level(String vehicle_level) {
        this.vehicle_level = vehicle_level;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
