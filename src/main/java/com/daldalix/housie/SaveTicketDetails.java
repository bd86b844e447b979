/*
 * Plain holder for one ticket button's saved state; the constructor takes aBoolean before count,
 * unlike the field order.
 */
package com.daldalix.housie;

public class SaveTicketDetails {
    public int btn_id;
    public int count;
    public boolean aBoolean;
    public String ans;
    public boolean dataisNull;

    public SaveTicketDetails(int btn_id, boolean aBoolean, int count, String ans, boolean dataisNull){
        super();
        this.btn_id = btn_id;
        this.aBoolean = aBoolean;
        this.count = count;
        this.ans = ans;
        this.dataisNull = dataisNull;
    }
}
