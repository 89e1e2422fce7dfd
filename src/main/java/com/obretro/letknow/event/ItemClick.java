/*
 * Callback contract that passes the int id of a clicked item.
 */
package com.obretro.letknow.event;

public interface ItemClick  {
    void onClick(int id);
}
