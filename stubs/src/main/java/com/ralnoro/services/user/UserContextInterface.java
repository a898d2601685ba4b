// Stand-in for the metadata server: the user a request is made for.
package com.ralnoro.services.user;

public interface UserContextInterface {
}
