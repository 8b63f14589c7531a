package io.branch.referral;

/**
 * Declares an interface with no members.
 */
public interface d0 {
}
