package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.repository.IRegisterRepository;
import com.pririnor.nuonuo.model.repository.ISetPasswordRepository;
import com.pririnor.nuonuo.model.repository.impl.RegisterRepository;
import com.pririnor.nuonuo.model.repository.impl.SetPasswordRepository;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Fresh accounts for data tests, made through the app's own register and set-password repositories. */
final class Users {

    private static final Random RANDOM = new Random();

    static String phone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Asks for a code through RegisterRepository and reads it where the server prints it ("[sms] phone code"). */
    static String smsCode(String phone) {
        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.setPhone(phone);
        request.setType(1);
        Rec rec = new Rec();
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            new RegisterRepository().getVerifyCode(request, rec.as(IRegisterRepository.GetVerifyCodeCallback.class));
            rec.await("success");
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("\\[sms] " + phone + " (\\d+)").matcher(seen.toString());
        if (!m.find()) {
            throw new AssertionError("no sms code for " + phone);
        }
        return m.group(1);
    }

    /** Registers a new phone (password 123456) and leaves it logged in; returns the phone. */
    static String register(String recommendCode) {
        String phone = phone();
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setVerifyCode(smsCode(phone));
        request.setRecommendCode(recommendCode);
        Rec registered = new Rec(), set = new Rec();
        new RegisterRepository().register(request, registered.as(IRegisterRepository.RegisterCallback.class));
        registered.await("success");
        SetPwdRequest password = new SetPwdRequest();
        password.setPassword("123456");
        new SetPasswordRepository().setPassword(password, set.as(ISetPasswordRepository.SetPasswordCallback.class));
        set.await("success");
        return phone;
    }
}
