/*
 * Immutable holder of a user's id, token and free-state value, each set once by the constructor.
 */
package app.database;

public final class UserStatus {
    public final String token;
    public final int userId;
    public final int freeState;

    public UserStatus(int userId, String token, int freeState) {
        this.userId = userId;
        this.token = token;
        this.freeState = freeState;
    }
}
