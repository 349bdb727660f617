/*
 * Holds who is assigned to a shift: either a priority with a member list, or a single owner, each
 * with a size. Each constructor fills only its own fields and leaves the rest null. So joinNames
 * returns null for an owner-built instance, and getOwnerName returns null for a member-built one.
 */
package app.model8;

import com.evmelin.api.v2.resources.User;

import java.util.Iterator;
import java.util.List;

import app.strings.TextDecoder;

public class ShiftAssignees {
    private List<User> members;

    private User owner;

    private Integer priority;
    private int size;

    public ShiftAssignees(Integer priority, List<User> members, int size) {
        this.priority = priority;
        this.members = members;
        this.size = size;
    }

    public String joinNames() {
        List<User> list = this.members;
        if (list == null) {
            return null;
        }
        // The first member is read without a size check, so members must hold at least one user.
        String name = list.get(0).getName();
        // Later names are appended only when the list has at least two members. Otherwise
        // only the first name is returned.
        if (list.size() >= 2) {
            Iterator it = this.members.listIterator(1);
            while (it.hasNext()) {
                name = name + TextDecoder.decode("j0shl") + ((User) it.next()).getName();
            }
        }
        return name;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public String getOwnerName() {
        User user = this.owner;
        if (user == null) {
            return null;
        }
        return user.getName();
    }

    public ShiftAssignees(User owner, int size) {
        this.owner = owner;
        this.size = size;
    }

    public User getOwner() {
        return this.owner;
    }

    public int getSize() {
        return this.size;
    }
}
