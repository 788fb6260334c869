{"vcode":1,"msg":"","url":""}
