/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanleren.accessiblemedicine.user;

public final class CreateUserFragment$$ExternalSyntheticBackport0 {
}
