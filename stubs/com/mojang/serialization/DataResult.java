// Stand-in for DataFixerUpper (see README): the outcome of a decode, empty on error.
package com.mojang.serialization;

import java.util.Optional;

public record DataResult<R>(Optional<R> result) {
	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(Optional.of(value));
	}

	public static <R> DataResult<R> error() {
		return new DataResult<>(Optional.empty());
	}
}
