// Stand-in for the metadata server: the one user of the stand-in repository.
package com.ralnoro.services.user;

public class UserContext implements UserContextInterface {
}
