/*
 * A Room database holding the province table, opened as city.db and shared through getInstance.
 * Room refuses queries on the main thread by default, and this builder does not change that, so
 * DAO calls must run in the background.
 */
package com.qualanex.chetuotuo.driver.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qualanex.chetuotuo.driver.bean.ProvinceDbBean;

/**
 * The provinces read from assets/province_city.json.
 */
@Database(entities = {ProvinceDbBean.class}, version = 1, exportSchema = false)
public abstract class CityDatabase extends RoomDatabase {

    private static CityDatabase instance;
    private static Context instanceContext;

    public abstract ProvinceDao provinceDao();

    /**
     * One database per application; a new application (as each test run starts) opens its own.
     */
    public static synchronized CityDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Contexts are compared by identity. Because the method is synchronized, two callers
        // cannot build two databases at the same time.
        if (instance == null || instanceContext != appContext) {
            if (instance != null) {
                instance.close();
            }
            // Version 1 with exportSchema false: no migration is defined, and no schema file is
            // written.
            instance = Room.databaseBuilder(appContext, CityDatabase.class, "city.db").build();
            instanceContext = appContext;
        }
        return instance;
    }
}
