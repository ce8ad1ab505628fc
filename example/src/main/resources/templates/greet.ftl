<html><body><p>${upper(name)}</p></body></html>
