/*
 * Shows price entries as cards in a RecyclerView, binding each PriceEntry's location, price, piece
 * count and rate, VAT state, selling price and profit, date and unique ID. Offer entries get a
 * distinct card color and a visible badge. The entries are copied into an internal list that
 * setEntries replaces wholesale. A pencil click passes the card's entry to a single listener that
 * callers register.
 */
package com.calsatro.pricetracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calsatro.pricetracker.data.PriceEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter for price entries. Offer cards use offer background; non-offer use normal.
 */
public class PriceEntryAdapter extends RecyclerView.Adapter<PriceEntryAdapter.ViewHolder> {

    /**
     * Uses the device locale and formats the creation time given as epoch milliseconds, e.g.
     * "05/03/2024 14:30".
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    /**
     * Owned by the adapter; setEntries copies into it, so later changes to the caller's list do
     * not show until setEntries is called again.
     */
    private final List<PriceEntry> list = new ArrayList<>();

    private OnEditClickListener onEditClickListener;

    public interface OnEditClickListener {
        void onEditClick(PriceEntry entry);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.onEditClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PriceEntry e = list.get(position);
        // Both branches set a color explicitly, so a recycled card never keeps an offer color from
        // an entry it showed before.
        int bgColor = e.isOffer
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.offer_card_background)
                : ContextCompat.getColor(holder.itemView.getContext(), R.color.card_background);
        ((MaterialCardView) holder.itemView).setCardBackgroundColor(bgColor);

        // A null location shows the same "—" placeholder that NewEntryActivity stores for a blank
        // location.
        holder.cardLocation.setText(e.location != null ? e.location : "—");
        holder.cardPriceSar.setText(String.format(Locale.US, "%.2f SAR", e.priceSar));
        holder.cardPcsAndRate.setText(String.format(Locale.US, "%d pcs  •  %.4f SAR/piece", e.numPcs, e.perPieceRate));
        holder.cardVat.setText(e.vatIncluded ? "15% VAT included" : "15% VAT not included");
        holder.cardSellingProfit.setText(String.format(Locale.US, "Sell: %.2f SAR  •  Profit/piece: %.2f SAR",
                e.ourSellingPrice, e.profitPerPiece));
        holder.cardDate.setText(DATE_FORMAT.format(e.dateCreated));
        holder.cardOfferBadge.setVisibility(e.isOffer ? android.view.View.VISIBLE : android.view.View.GONE);

        // The ID line is hidden when the unique ID is null or empty, and made visible again
        // otherwise, since recycled views keep their last visibility.
        if (e.uniqueId != null && !e.uniqueId.isEmpty()) {
            holder.cardUniqueId.setVisibility(android.view.View.VISIBLE);
            holder.cardUniqueId.setText("ID: " + e.uniqueId);
        } else {
            holder.cardUniqueId.setVisibility(android.view.View.GONE);
        }

        // The click captures the entry bound at this moment; with no listener set, clicks are
        // ignored.
        holder.cardEdit.setOnClickListener(v -> {
            if (onEditClickListener != null) {
                onEditClickListener.onEditClick(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null argument leaves the list empty, and every card is rebound after any change.
     */
    public void setEntries(List<PriceEntry> entries) {
        list.clear();
        if (entries != null) {
            list.addAll(entries);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView cardLocation;
        TextView cardPriceSar;
        TextView cardPcsAndRate;
        TextView cardVat;
        TextView cardSellingProfit;
        TextView cardDate;
        TextView cardOfferBadge;
        TextView cardUniqueId;
        ImageView cardEdit;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardLocation = itemView.findViewById(R.id.card_location);
            cardPriceSar = itemView.findViewById(R.id.card_price_sar);
            cardPcsAndRate = itemView.findViewById(R.id.card_pcs_and_rate);
            cardVat = itemView.findViewById(R.id.card_vat);
            cardSellingProfit = itemView.findViewById(R.id.card_selling_profit);
            cardDate = itemView.findViewById(R.id.card_date);
            cardOfferBadge = itemView.findViewById(R.id.card_offer_badge);
            cardUniqueId = itemView.findViewById(R.id.card_unique_id);
            cardEdit = itemView.findViewById(R.id.card_edit);
        }
    }
}
