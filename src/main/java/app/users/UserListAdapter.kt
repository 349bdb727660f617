/*
 * Shows a list of users in a RecyclerView and passes the tapped user to clickListener. setUsers
 * replaces the adapter's own copy of the list, and both binding and click handling index into that
 * copy by adapter position. Each row shows the name and an avatar that Picasso loads, falling back
 * to a placeholder image.
 */
package app.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CircleTransformation
import com.evmelin.android.R
import com.evmelin.api.v2.resources.User
import com.squareup.picasso.Picasso

class UserListAdapter(
        private val clickListener: ((User) -> Unit)
) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    /**
     * The adapter's own copy, so later changes to the caller's list do not affect rows until
     * setUsers is called again.
     */
    private val users = arrayListOf<User>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_item_user, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Replaces the whole list and redraws every row; an empty list clears the view.
     */
    fun setUsers(newUsers: List<User>) {
        users.clear()
        users.addAll(newUsers)
        notifyDataSetChanged()
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val container: LinearLayout = view.requireViewById<LinearLayout>(R.id.container)
        private val nameView: TextView = view.requireViewById<TextView>(R.id.user_name)
        private val avatarView: ImageView = view.requireViewById<ImageView>(R.id.avatar)
        private val avatarTransform = CircleTransformation()

        init {
            container.setOnClickListener {
                // The position is read at tap time, not bind time, so a row that has moved still
                // reports the right user.
                val position = adapterPosition
                // NO_POSITION occurs while the row is being removed or not yet laid out, so the
                // tap is ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val user = users[position]
                clickListener(user)
            }
        }

        /**
         * The placeholder is used both while the image loads and when loading fails, and one
         * transformation instance is reused for every bind of this holder.
         */
        fun bind(user: User) {
            nameView.text = user.name

            Picasso.get()
                    .load(user.avatarUrl)
                    .placeholder(R.drawable.profile_image_placeholder)
                    .error(R.drawable.profile_image_placeholder)
                    .transform(avatarTransform)
                    .into(avatarView)
        }
    }
}
