package com.calsatro.pricetracker.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PriceEntryDao {
    @Insert
    long insert(PriceEntry entry);

    @Update
    int update(PriceEntry entry);

    @Query("SELECT * FROM price_entries WHERE barcode = :barcode ORDER BY perPieceRate ASC, dateCreated DESC")
    List<PriceEntry> getEntriesByBarcode(String barcode);

    @Query("SELECT * FROM price_entries WHERE id = :id LIMIT 1")
    PriceEntry getById(long id);

    @Query("SELECT DISTINCT location FROM price_entries WHERE location IS NOT NULL AND location != '' AND location != '—' ORDER BY location")
    List<String> getDistinctLocations();
}
