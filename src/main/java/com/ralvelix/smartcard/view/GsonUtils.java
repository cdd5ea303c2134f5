/*
 * Converts between JSON text and Java objects with Gson. One path turns a JSON array into a list
 * of a class the caller names, one turns JSON into a single object, one writes any object out as
 * JSON, and one parses a car-brand array written into the source as CarBrandEntity instances.
 * Every method is static and builds its own Gson with default settings, so no state is kept
 * between calls and no call order is needed. fromList hands all its work to getList, which
 * converts the array one element at a time. toJsonArr instead reads the whole array in one pass,
 * using a TypeToken that describes the generic list type.
 */
package com.ralvelix.smartcard.view;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and declares no fields, so an instance would carry no state. Every
 * method can be called directly on the class, from any caller, in any order.
 */
public class GsonUtils {



    /**
     * Turns JSON array text into a list whose elements are instances of cls. It does this by
     * creating a default Gson and passing it to getList, so the parsing rules, ordering and
     * failure behaviour are exactly those of getList. The return type is a raw List, so callers
     * cast each element to cls themselves. For example, fromList("[{...},{...}]", X.class) yields
     * a two-element list of X in array order. Malformed text fails with a Gson
     * JsonSyntaxException. A top level that is not an array fails with IllegalStateException.
     */
    public static List fromList(String jsonlist, Class cls){
        // A new Gson with default configuration is built on every call, so no naming policy or
        // custom type adapter can take part through this method. A caller that needs such settings
        // has to build its own Gson and call getList directly, because fromList offers no way to
        // pass one in.
        Gson gson = new Gson();
        // All conversion happens inside getList. Any exception it throws passes through unchanged,
        // and no partially filled list ever comes back from this method.
        List list = getList(gson,jsonlist,cls);
        return list;
    }

    /**
     * Converts each element of a top-level JSON array with the supplied gson, so whatever the
     * caller configured on that instance applies to every element. Working element by element with
     * a plain Class avoids generic erasure. If the whole text were handed to Gson with List.class,
     * the elements would come back as Gson's generic map objects rather than instances of cls. The
     * result keeps array order and keeps duplicates. An empty array "[]" gives an empty list,
     * because the loop never runs.
     */
    public static List getList(Gson gson, String jsonlist, Class cls){
        // Deserialize each array element separately into the given class
        List list = new ArrayList();
        // JsonParser first builds an in-memory tree of the whole input, before any element is
        // converted. A syntax error anywhere in the text therefore fails here, before even the
        // first element reaches cls. Very large arrays are held in memory in full, once as a tree
        // and again as objects.
        JsonParser parser = new JsonParser();
        // getAsJsonArray only succeeds when the top-level value is an array. A JSON object, a bare
        // number or string, or a null top level makes it throw IllegalStateException. So
        // "{\"a\":1}" is rejected at this step, while "[{\"a\":1}]" passes and yields one element.
        JsonArray JsonArray = parser.parse(jsonlist).getAsJsonArray();
        // Iteration follows the order of the elements in the text, which is why the returned list
        // matches the array index for index. Each elem is an independent subtree, so elements of
        // the array may be converted separately.
        for (final JsonElement elem : JsonArray) {
            // Gson fills an instance of cls from this subtree. For object elements it matches keys
            // to fields and skips keys that have no matching field. A JSON null element converts
            // to null, so the list then holds a null entry at that position. Primitive arrays also
            // work: with cls set to String.class, "[\"a\",\"b\"]" becomes ["a","b"]. If one
            // element does not fit cls, for instance a string where an object is expected, Gson
            // throws and the whole call fails. The elements already converted are discarded with
            // it.
            list.add(gson.fromJson(elem, cls));
        }
        // A new ArrayList is created on every call. The caller owns it and can add, remove or sort
        // entries without affecting any later call.
        return list;
    }


    /**
     * Parses JSON text into a single instance of cls and returns it as Object, so the caller casts
     * it to cls. Gson returns null for null or empty input instead of throwing, so callers should
     * expect a null result for blank text. Passing a collection class such as List.class would
     * give generic map elements, which is why array input goes through fromList instead.
     */
    public static Object fromObject(String jsons, Class cls){
        // A fresh default Gson is used, so field names in the JSON must match the class's fields
        // under Gson's default mapping. Keys with no matching field are ignored rather than
        // reported.
        return new Gson().fromJson(jsons,cls);
    }

    public static String toJson(Object object){
        // toJson(Object) takes its structure from the object's runtime class. An instance of a
        // subclass therefore also has the fields declared only in that subclass written out.
        return new Gson().toJson(object);
    }

    /**
     * Builds a list of CarBrandEntity from an array literal held in this method, with no file or
     * network access. The text is parsed again on every call and each call returns its own list,
     * in the same order as the literal. Each object supplies the keys dFlag, dBrandImg, dType,
     * dParentId, dName, dNameEn, id and dUpdateTime. Gson copies them into CarBrandEntity by field
     * name and drops any key the entity has no field for.
     */
    public static  ArrayList<CarBrandEntity> toJsonArr(){
        // The text must stay a valid JSON array, with commas between objects. The leading space
        // and the \n breaks are just whitespace to the parser. A bad edit is not caught when
        // compiling; it shows up only when this method runs and Gson throws. dParentId holds 0 in
        // some entries and null in others: a boxed numeric field keeps that difference, a
        // primitive field turns null into 0. The 13-digit dUpdateTime values exceed the int
        // maximum 2147483647, so the matching field must hold a long-sized value. The non-ASCII
        // names come out right only when the source is compiled with its real encoding.
        String json = " [\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"Dacia\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1406,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"DS 谛艾仕\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1250,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"GMC\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1175,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"阿尔法罗密欧\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1930,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"奥迪\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 21,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"奥迪754J 专款（不能下载）\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1925,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"宝骏\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 35,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"宝马\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 39,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"宝腾\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 847,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"宝沃\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1077,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"保时捷\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1039,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"北鹿大\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1364,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"北汽\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 46,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"奔驰\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 65,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"奔腾汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 67,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"本田\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 74,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"比速汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1442,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"比亚迪\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 86,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"标致\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 786,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"别克\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 90,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"宾利\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1658,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"昌河汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 100,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"长安\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 102,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"长城\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 129,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"长丰猎豹\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 155,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"车库门\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1659,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"川汽野马\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 170,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"传祺\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 784,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"大乘\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1616,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"大发\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1227,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"大运重卡\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 175,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"大众 斯柯达 西雅特\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 177,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"道爵\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1345,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"道奇\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 785,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"缔途汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1595,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"东风\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 201,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"东南\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 237,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"菲亚特\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 773,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"丰田\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 242,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"枫叶\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 2409,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"福迪汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 272,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"福特\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 280,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"福田汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 291,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"观致\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1101,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"广汽\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 303,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"国产汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 311,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"哈飞汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 313,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"海马\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 317,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"海全\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1730,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"汉唐\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1731,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"汉腾\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 331,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"悍马\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1352,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"红旗\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 333,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"鸿日电动\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1794,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"后加装一键启动\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1646,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"华泰汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 349,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"黄海汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 353,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"吉利\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 358,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"吉普\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 783,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"江淮\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 380,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"江铃\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 403,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"捷豹\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 416,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"捷途\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1939,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"今日阳光\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1789,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"金杯汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 418,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"金龙\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 420,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"金彭电动车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1801,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"九龙\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1798,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"君马\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1133,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"卡威汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 422,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"凯迪拉克\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 424,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"克莱斯勒\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 426,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"雷丁\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 707,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"雷克萨斯\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1244,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"雷诺\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1143,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"力帆\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 429,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"丽驰电动汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1795,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"林肯\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 439,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"铃木\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 441,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"柳汽\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1732,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"陆地方舟\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 449,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"陆风\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 452,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"路虎\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 456,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"马自达\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 460,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"玛莎拉蒂\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1419,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"名爵\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 469,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"哪咒\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 2278,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"纳智捷\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 472,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"尼桑\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 474,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"讴歌\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1381,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"欧宝\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 485,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"奇瑞\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 489,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"启辰\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 514,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"起亚\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 519,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"青年莲花\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 541,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"荣威\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 543,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"三环汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 546,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"三菱\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 548,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"陕汽\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1770,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"上汽大通\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 568,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"时风电动汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1791,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"双龙\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 574,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"斯巴鲁\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 581,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"斯柯达\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 583,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"斯玛特\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1161,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"斯威\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1599,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"铁将军\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 585,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"威马\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 2188,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"潍柴英致\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 589,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"五菱\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 593,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"五十铃\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 604,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": null,\n" +
                "                \"dName\": \"五征奥驰\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1796,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"现代\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 608,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"雪佛兰\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 642,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"雪铁龙\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 651,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"雅马哈\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1651,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"一汽\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 654,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"依维柯\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 664,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"英菲尼迪\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 1109,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"永源汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 666,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"中华\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 781,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"中兴汽车\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 678,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            },\n" +
                "            {\n" +
                "                \"dFlag\": 1,\n" +
                "                \"dBrandImg\": \"https://images.example/car/47974104923f5b39d8674a7102828e9.png\",\n" +
                "                \"dType\": 1,\n" +
                "                \"dParentId\": 0,\n" +
                "                \"dName\": \"众泰\",\n" +
                "                \"dNameEn\": null,\n" +
                "                \"id\": 687,\n" +
                "                \"dUpdateTime\": 1684287698000\n" +
                "            }\n" +
                "        ]";

        // The empty anonymous subclass, {}, is what keeps the element type. Its generic superclass
        // records List<CarBrandEntity>, which erasure would otherwise drop. Gson reads that Type
        // and builds CarBrandEntity objects. With a plain List.class it would build generic maps
        // instead.
        Type listType = new TypeToken<List<CarBrandEntity>>() {}.getType();
        // fromJson(String, Type) has a generic return type, so it is assigned to
        // ArrayList<CarBrandEntity> without a cast. For a declared List type, Gson's default
        // construction creates an ArrayList, so this assignment holds at runtime. If a different
        // List implementation were produced, the line would fail with ClassCastException. The
        // first element comes from the object whose id key is 1406, the second from 1250,
        // following the literal rather than id order.
        ArrayList<CarBrandEntity> carBrandRoot = new Gson().fromJson(json, listType);
        // The list is freshly built for this call and nothing else refers to it, so callers may
        // sort, filter or change it. The next call parses the literal again and starts from the
        // original data.
        return carBrandRoot;
    }
}
