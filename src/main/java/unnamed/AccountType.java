package unnamed;

/**
 * Kind of account a connect request asks for; the older sign-in sends None.
 */
public enum AccountType {
    None
}
