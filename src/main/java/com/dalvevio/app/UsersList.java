package com.dalvevio.app;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's users as last loaded from the server, shared through getInstance().
 */
public class UsersList {
	public List<UserItem> usersList = new ArrayList<UserItem>();

	private static UsersList instance = null;

	public static UsersList getInstance() {
		if (instance == null)
			instance = new UsersList();
		return instance;
	}

	/**
	 * Empties the stored users before a reload.
	 */
	public void Clear() {
		usersList.clear();
	}

	public void AppendUsers(ArrayList<UserItem> users) {
		usersList.addAll(users);
	}

	/**
	 * Looks in the shared instance, whichever instance it is called on; null when no user has that
	 * id.
	 */
	public UserItem userdetails(String id) {
		for (UserItem user : getInstance().usersList) {
			if (id.equals(user.userid))
				return user;
		}
		return null;
	}
}
