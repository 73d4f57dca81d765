/*
 * Holds one lobby's settings and live state, and carries it between screens through Parcelable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them. The
 * paired getters and setters listed in the class comment all work on one shared field, so a value
 * set under one name reads back under the other. gameSummary is left out of the parcel, so a copy
 * rebuilt from a Parcel has it null.
 */
package game.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cash lobby (room) of the card game, filled from the lobby socket's "lobbies" message and
 * passed to the game screen as a Parcelable. The row adapter and the game screen read some fields
 * under their own names (entry fee = buy-in amount, prize = prize pool, turn time = turn timeout,
 * rake = commission, prizes = breakdown, player count = active users, waiting room = the match
 * being found, match cancelled = finding again, match found = joining).
 */
public class CashRoomModel implements Parcelable {

    /**
     * id has a setter here but no getter; it is still parcelled.
     */
    public int id;
    public String lobbyId;
    public String lobbyName;
    public int buyInAmount;
    public int maxPlayers;
    public int winners;
    public int rounds;
    public int prizePool;
    public boolean active;
    public boolean playing;
    public int turnTimeout;
    public String speed;
    public double commission;
    /**
     * Starts as an empty array, so getBreakdown and getPrizes return an empty array, not null, on
     * a fresh object. A null passed to setBreakdown is written to the parcel and read back as
     * null.
     */
    public double[] breakdown = new double[0];
    public int activeUsers;
    /**
     * Starts empty rather than null, and after a parcel round trip it holds whatever was written.
     */
    public String gameId = "";
    /**
     * Never written to the parcel, so getWaitingRoom returns null on any copy made by CREATOR.
     */
    public GameSummary gameSummary;
    public boolean findingMatch;
    public boolean joining;

    public CashRoomModel() {
    }

    /**
     * Each read must match its write one for one. A new field needs its read and its write at the
     * same position in both methods; otherwise every later field reads the wrong bytes.
     */
    protected CashRoomModel(Parcel in) {
        id = in.readInt();
        lobbyId = in.readString();
        lobbyName = in.readString();
        buyInAmount = in.readInt();
        maxPlayers = in.readInt();
        winners = in.readInt();
        rounds = in.readInt();
        prizePool = in.readInt();
        // Booleans travel as bytes 1/0, and any non-zero byte reads back as true.
        active = in.readByte() != 0;
        playing = in.readByte() != 0;
        turnTimeout = in.readInt();
        speed = in.readString();
        commission = in.readDouble();
        // Reads the length-prefixed array that writeDoubleArray wrote, and allocates a new array
        // for the copy.
        breakdown = in.createDoubleArray();
        activeUsers = in.readInt();
        gameId = in.readString();
        findingMatch = in.readByte() != 0;
        joining = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(lobbyId);
        dest.writeString(lobbyName);
        dest.writeInt(buyInAmount);
        dest.writeInt(maxPlayers);
        dest.writeInt(winners);
        dest.writeInt(rounds);
        dest.writeInt(prizePool);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (playing ? 1 : 0));
        dest.writeInt(turnTimeout);
        dest.writeString(speed);
        dest.writeDouble(commission);
        dest.writeDoubleArray(breakdown);
        dest.writeInt(activeUsers);
        dest.writeString(gameId);
        dest.writeByte((byte) (findingMatch ? 1 : 0));
        dest.writeByte((byte) (joining ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this Creator through the public static field named CREATOR when it rebuilds
     * the object from a Parcel, for example from intent extras.
     */
    public static final Creator<CashRoomModel> CREATOR = new Creator<CashRoomModel>() {
        @Override
        public CashRoomModel createFromParcel(Parcel in) {
            return new CashRoomModel(in);
        }

        @Override
        public CashRoomModel[] newArray(int size) {
            return new CashRoomModel[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public String getLobbyId() {
        return lobbyId;
    }

    public void setLobbyId(String lobbyId) {
        this.lobbyId = lobbyId;
    }

    public String getLobbyName() {
        return lobbyName;
    }

    public void setLobbyName(String lobbyName) {
        this.lobbyName = lobbyName;
    }

    public String getRoomName() {
        return lobbyName;
    }

    public int getBuyInAmount() {
        return buyInAmount;
    }

    public void setBuyInAmount(int buyInAmount) {
        this.buyInAmount = buyInAmount;
    }

    public int getEntryFee() {
        return buyInAmount;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public int getWinners() {
        return winners;
    }

    public void setWinners(int winners) {
        this.winners = winners;
    }

    public int getWinnerCount() {
        return winners;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public int getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(int prizePool) {
        this.prizePool = prizePool;
    }

    public int getPrize() {
        return prizePool;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getTurnTimeout() {
        return turnTimeout;
    }

    public void setTurnTimeout(int turnTimeout) {
        this.turnTimeout = turnTimeout;
    }

    public int getTurnTime() {
        return turnTimeout;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getRake() {
        return commission;
    }

    public double[] getBreakdown() {
        return breakdown;
    }

    public void setBreakdown(double[] breakdown) {
        this.breakdown = breakdown;
    }

    public double[] getPrizes() {
        return breakdown;
    }

    public void setActiveUsers(int activeUsers) {
        this.activeUsers = activeUsers;
    }

    public int getPlayerCount() {
        return activeUsers;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameSummary(GameSummary gameSummary) {
        this.gameSummary = gameSummary;
    }

    public GameSummary getWaitingRoom() {
        return gameSummary;
    }

    public void setFindingMatch(boolean findingMatch) {
        this.findingMatch = findingMatch;
    }

    /**
     * Reads findingMatch, so setMatchCancelled(true) and setFindingMatch(true) have the same
     * effect and both make this return true.
     */
    public boolean isMatchCancelled() {
        return findingMatch;
    }

    public void setMatchCancelled(boolean matchCancelled) {
        this.findingMatch = matchCancelled;
    }

    public void setJoining(boolean joining) {
        this.joining = joining;
    }

    /**
     * Reads joining, the same field that setJoining and setMatchFound write.
     */
    public boolean isMatchFound() {
        return joining;
    }

    public void setMatchFound(boolean matchFound) {
        this.joining = matchFound;
    }

    @Override
    public String toString() {
        // Prints only the lobby's identity, buy-in, user count, playing flag and game id; the
        // other fields are left out of the text.
        return "CashRoomModel{lobbyID='" + lobbyId + "', lobbyName='" + lobbyName + "', buyInAmount=" + buyInAmount
                + ", activeUsers=" + activeUsers + ", playing=" + playing + ", gameID='" + gameId + "'}";
    }
}
