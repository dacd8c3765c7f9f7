package com.calsatro.pricetracker.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One price seen for a barcode at a location. Columns follow the field order below.
 */
@Entity(tableName = "price_entries")
public class PriceEntry {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String barcode;
    public String location;
    public double priceSar;
    public int numPcs;
    public boolean vatIncluded;
    public boolean isOffer;
    public double perPieceRate;
    public double normalSellingPrice;
    public double ourSellingPrice;
    public double profitPerPiece;
    /** Epoch milliseconds. */
    public long dateCreated;
    public String uniqueId;

    /** Without VAT the price is raised by 15% before it is split over the pieces. */
    public void recalcPerPieceRate() {
        double effectivePrice = vatIncluded ? priceSar : priceSar * 1.15;
        perPieceRate = effectivePrice / numPcs;
    }

    /** Uses the per-piece rate, so recalcPerPieceRate comes first. */
    public void recalcProfitPerPiece() {
        profitPerPiece = ourSellingPrice / numPcs - perPieceRate;
    }
}
