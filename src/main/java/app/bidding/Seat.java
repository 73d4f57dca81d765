/*
 * Mutable record for one table seat, holding the player identity, avatar, screen origin, seat
 * position and the bid progress that SeatView reads and writes. The x and y values are the origin
 * every SeatView actor is laid out from.
 */
package app.bidding;

public class Seat {
    public String name;
    public String avatar;
    /**
     * Seat index from 0 to 3. Position 3 is the bottom seat, and 0 to 2 pick the card texture and
     * bid panel spot in SeatView.
     */
    public int position;
    public float x;
    public float y;
    /**
     * Count SeatView shows before the slash in its "count/bid" label. It starts at 0 and is raised
     * by incrementCount.
     */
    public int turnCount = 0;
    /**
     * Declared bid shown after the slash, e.g. 2/4 for count 2 and bid 4.
     */
    public int bidValue = 0;

    public int getBidValue() {
        return bidValue;
    }

    public void setBidValue(int bidValue) {
        this.bidValue = bidValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setX(float x) {
        this.x = x;
    }

    public int getTurnCount() {
        return turnCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTurnCount(int turnCount) {
        this.turnCount = turnCount;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChat(String chat) {
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setEmote(String emote) {
    }

    /**
     * Same test as SeatView.isBottomSeat.
     */
    public boolean isBottomSeat() {
        return position == 3;
    }

    // The player's user id, the vendor id and the seat status, as the game socket reports them.
    public String id;
    public String vendorId;
    public int status;

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return id;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
