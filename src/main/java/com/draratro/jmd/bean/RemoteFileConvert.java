/*
 * Converts a list of file entries to a JSON array string for one database column and back, using
 * fastjson as greenDAO's PropertyConverter.
 */
package com.draratro.jmd.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public  class RemoteFileConvert implements PropertyConverter<List<RemoteFileEntity>, String> {
    @Override
    public List<RemoteFileEntity> convertToEntityProperty(String databaseValue) {
        // A string such as [{"startAddress":"600","url":"a.hex"}] becomes a one-element list.
        List<RemoteFileEntity> maps = JSON.parseArray(databaseValue,RemoteFileEntity.class);
        return maps;
    }

    @Override
    public String convertToDatabaseValue(List<RemoteFileEntity> entityProperty) {
        String json_feature = JSON.toJSONString(entityProperty);
        return json_feature;

    }
}
