package com.talvotia.unzipmasterjar;

public final class R{
	private R() {}
}
