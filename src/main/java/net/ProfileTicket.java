/*
 * Holds a game profile with a date, plus a reference to the user cache it belongs to.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.Date;

class ProfileTicket {
    final UserCache server;
    private final GameProfile profile;
    private final Date date;

    private ProfileTicket(UserCache cache, GameProfile profile, Date date) {
        this.server = cache;
        this.profile = profile;
        this.date = date;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public Date getDate() {
        return date;
    }

    /**
     * The type argument is ignored; only cache, profile and date are kept.
     */
    ProfileTicket(UserCache cache, GameProfile profile, Date date, ProfileListType type) {
        this(cache, profile, date);
    }

    /**
     * Static access to the date for callers holding only a ticket.
     */
    static Date readDate(ProfileTicket ticket) {
        return ticket.date;
    }
}
