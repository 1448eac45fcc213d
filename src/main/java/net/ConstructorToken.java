package net;

/**
 * The parameter type of the package-private constructors that stand beside a
 * private one (GlStateManager's state holders, the user list's serializer):
 * a caller passes a null token.
 */
final class ConstructorToken {
	private ConstructorToken() {
	}
}
