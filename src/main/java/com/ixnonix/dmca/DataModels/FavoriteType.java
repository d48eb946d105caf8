/*
 * Room entity for table_favorites that holds one row per pair of type code and item id.
 */
package com.ixnonix.dmca.DataModels;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The composite key makes a repeated type and itemId pair collide with the existing row, and
 * itemId must be non-null because it is a key column.
 */
@Entity(tableName = "table_favorites", primaryKeys ={"type","itemId"} )
public
class FavoriteType {
    private int type;
    @NonNull
    private String itemId;

    public FavoriteType(int type, String itemId) {
        this.type = type;
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getType() {
        return type;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
