package net;

/**
 * The parameter type of the package-private constructors of GlStateManager's
 * state holders (CullFaceState, DepthState, StencilState...), whose own
 * no-argument constructors are private: a caller passes a null token.
 */
final class ConstructorToken {
	private ConstructorToken() {
	}
}
