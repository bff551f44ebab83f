package com.zoho.accounts.clientframework;

/**
 * The Token object that holds an OAuth Access token that is used to access the IAM protected resources
 *</p>
 * This class is just a POJO to hold the values required for the client usage
 * such as Token itself {@link #token}, Expiry time {@link #expiresIn} and the status code set by
 * the framework.
 * <p>
 * The token is passed to the client in {@link IAMTokenCallback#onToken(IAMToken)}.
 */
public final class IAMToken {

    /**
     * The IAM_TOKEN value
     */
    private String token;
    /**
     * The Expiry time of the {@link #token}
     */
    private long expiresIn;
    /**
     * The status code of the token
     */
    private IAMErrorCodes status;


    /**
     * Gets expiration time of IAMToken.
     * @return the value of expiresIn
     */
     public long getExpiresIn() {
        return expiresIn;
    }


    /**
     * Gets the status code
     * @return the value of status
     */
    IAMErrorCodes getStatus() {
        // Package-private, so clients outside this package cannot read the status.
        return status;
    }

    /**
     * Gets the IAM_Token.
     * @return the value of token.
     */
    public String getToken() {
        return token;
    }

    /**
     * Method to Build the String using with the instance values.
     * @return the String value.
     */
    @Override
    public String toString() {
        return "token='" + token + ", expiresIn=" + expiresIn + ", status=" + status;
    }


    /**
     * Creates an instance of the Token Class with the {@link IAMErrorCodes#OK} status.
     *
     * @param token     The Access Token that is used for integration
     * @param expiresIn The Expiry time of this access token
     */
    public IAMToken(String token, long expiresIn) {
        // The public constructor always sets status OK. Only code in this package can create a
        // token that carries an error status.
        this(token, expiresIn, IAMErrorCodes.OK);
    }

    //Created for internal purpose
    private IAMToken(String token, long expiresIn, IAMErrorCodes status) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = status;
    }

    //Created for internal purpose
    IAMToken(IAMErrorCodes error){
        // Error tokens have a null token and an expiresIn of -1, so check the status or the token
        // for null before using the value.
        this(null, -1L, error);
    }
}
