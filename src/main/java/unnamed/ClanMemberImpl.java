/*
 * Presents one member of a ClanRoster as a ClanMember by reading the roster's parallel arrays at
 * memberIndex on every call, so values follow the roster's current contents. Equality and hashing
 * use only name and rank, so views from different rosters with the same name and rank are equal.
 */
package unnamed;

import java.time.LocalDate;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberImpl implements ClanMember {
	public final ClanRoster clanSettings;
	public final int memberIndex;

	public String toString() {
		return "ClanMemberImpl(getName=" + this.getName() + ", getRank=" + this.getRank() + ")";
	}

	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		else if (!(o instanceof ClanMemberImpl)) {
			return false;
		}
		else {
			ClanMemberImpl other = (ClanMemberImpl)o;
			// The other object is asked as well, so a subclass that narrows canEqual refuses
			// equality in both directions.
			if (!other.canEqual(this)) {
				return false;
			}
			else {
				nameCheck: {
					Object this$name = this.getName();
					Object other$name = other.getName();
					if (this$name == null) {
						if (other$name == null) {
							break nameCheck;
						}
					}
					else if (this$name.equals(other$name)) {
						break nameCheck;
					}

					return false;
				}

				Object this$rank = this.getRank();
				Object other$rank = other.getRank();
				if (this$rank == null) {
					if (other$rank != null) {
						return false;
					}
				}
				else if (!this$rank.equals(other$rank)) {
					return false;
				}

				return true;
			}
		}
	}

	public String getName() {
		return this.clanSettings.getNames()[this.memberIndex];
	}

	public LocalDate getJoinDate() {
		// The stored ranks entry counts days past epoch day 11745; for example, a stored 5 gives
		// epoch day 11750.
		return LocalDate.ofEpochDay(11745L + (long)this.clanSettings.ranks[this.memberIndex]);
	}

	public int hashCode() {
		// Starts at 1 and folds in name, then rank, with multiplier 59, using 43 for a null. These
		// are the same two fields that equals compares, so equal members hash alike.
		final int PRIME = 59;
		int result = 1;
		Object $name = this.getName();
		result = result * 59 + ($name == null ? 43 : $name.hashCode());
		Object $rank = this.getRank();
		result = result * 59 + ($rank == null ? 43 : $rank.hashCode());
		return result;
	}

	public boolean canEqual(final Object other) {
		return other instanceof ClanMemberImpl;
	}

	public ClanRank getRank() {
		// client.clanRank maps the roster's states entry to a ClanRank at call time.
		return client.clanRank(this.clanSettings.getStates()[this.memberIndex]);
	}

	public ClanMemberImpl(ClanRoster clanSettings, int memberIndex) {
		this.clanSettings = clanSettings;
		this.memberIndex = memberIndex;
	}
}
