package game.table.ui;

/**
 * One table the player sits at, built by AndroidLauncher from the lobby's intent extras (or from a
 * CashRoomModel): its game id (the table id), lobby name (the table's tab label), fees, prizes and
 * timing, the player's user id and the current round id. The game type is the table size (4 shows
 * the four-seat score screen).
 */
public class Game {

    public String gameId;
    public String lobbyName;
    public int entryFee;
    public int maxPlayers;
    public int winners;
    public int rounds;
    public int turnTime;
    public int prizePool;
    public double rake;
    public String speed;
    public double prize1;
    public double prize2 = -1;
    public String userId;
    public String roundId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getTableId() {
        return gameId;
    }

    public String getTableName() {
        return lobbyName;
    }

    public void setLobbyName(String lobbyName) {
        this.lobbyName = lobbyName;
    }

    public void setEntryFee(int entryFee) {
        this.entryFee = entryFee;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public int getGameType() {
        return maxPlayers;
    }

    public void setWinners(int winners) {
        this.winners = winners;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public void setTurnTime(int turnTime) {
        this.turnTime = turnTime;
    }

    public void setPrizePool(int prizePool) {
        this.prizePool = prizePool;
    }

    public void setRake(double rake) {
        this.rake = rake;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setPrize1(double prize1) {
        this.prize1 = prize1;
    }

    public void setPrize2(double prize2) {
        this.prize2 = prize2;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
}
