/*
 * Inserts a list of provinces into the province table in one call; Room's default conflict
 * strategy aborts the call on a duplicate key.
 */
package com.qualanex.chetuotuo.driver.room;

import androidx.room.Dao;
import androidx.room.Insert;

import com.qualanex.chetuotuo.driver.bean.ProvinceDbBean;

import java.util.List;

@Dao
public interface ProvinceDao {

    @Insert
    void insertAll(List<ProvinceDbBean> provinces);
}
