/*
 * Contract for a ChannelItem cache store: add an entity, update or delete rows matched by a
 * selection and its arguments, query one or many rows as string maps, or clear the table.
 */
package com.jh.information.utils;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

    public boolean addCache(ChannelItem entity);

    public boolean updateCache(ContentValues values, String selection, String[] selectionArgs);

    public boolean deleteCache(String selection, String[] selectionArgs);

    public List<Map<String, String>> listCache(String sql, String[] selectionArgs);

    public Map<String, String> viewCache(String sql, String[] selectionArgs);

    public void clearFeedTable();

}
